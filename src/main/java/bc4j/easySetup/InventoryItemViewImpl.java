package bc4j.easySetup;

import oracle.jbo.server.ViewObjectImpl;

public class InventoryItemViewImpl extends ViewObjectImpl {
  /**This is the default constructor (do not remove)
   */
  public InventoryItemViewImpl() {
  }
}
