/*
 * Extends ViewObject with one finder that returns a RowSet for a long quantity.
 */
package OnlineOrders.common;

import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;

public interface OrdView extends ViewObject {
  RowSet findOrdersWithLineQuantitiesOver(long quantity);
}
