package bc4j.easySetup;

import oracle.jbo.server.ApplicationModuleImpl;

public class EasySetupModuleImpl extends ApplicationModuleImpl {
  /**This is the default constructor (do not remove)
   */
  public EasySetupModuleImpl() {
  }

  /**
   * Container's getter for InventoryItemView
   */
  public InventoryItemViewImpl getInventoryItemView() {
    if (InventoryItemView == null) {
      InventoryItemView = (InventoryItemViewImpl)findViewObject("InventoryItemView");
    }
    return InventoryItemView;
  }

  /**Use this method to make testing the module in the tester easier.
   */
  public static void main(String[] args) {
    launchTester("bc4j.easySetup", "EasySetupModuleLocal");
  }

  protected InventoryItemViewImpl InventoryItemView;
}
