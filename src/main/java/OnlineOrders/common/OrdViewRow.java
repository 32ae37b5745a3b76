/*
 * Extends Row with a long-valued quantity query and a Number Id getter.
 */
package OnlineOrders.common;

import oracle.jbo.Row;

public interface OrdViewRow extends Row {
  long linesWithQuantityOver(long quantity);
  oracle.jbo.domain.Number getId();
}
