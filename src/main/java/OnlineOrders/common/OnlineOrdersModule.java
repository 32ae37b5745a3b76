/*
 * Extends ApplicationModule with an order query taking a quantity and a sendMsgtoQueue method.
 */
package OnlineOrders.common;

import oracle.jbo.ApplicationModule;

public interface OnlineOrdersModule extends ApplicationModule {
  long ordersWithLinesOverQuantity(long quantity);
  void sendMsgtoQueue(String order);
}
