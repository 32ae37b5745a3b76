/*
 * Tests the module's implementation classes and their entities, on a database seeded again before
 * each test. module() gives a fresh root module cast to the implementation, so tests can reach
 * typed view and entity accessors. run() captures what a main method prints, and count() drains an
 * iterator. The cases cover the printed output of the testers, the supplier view's row cap,
 * positional where-clause binds, association accessors both ways, and an entity's post state
 * across a commit.
 */
package OnlineOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bc4j.easySetup.EasySetupModuleImpl;
import bc4j.easySetup.SetupPage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.Timestamp;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

import org.junit.Before;
import org.junit.Test;

public class ModuleTest {
  static OnlineOrdersModuleImpl module() {
    return (OnlineOrdersModuleImpl)Configuration.createRootApplicationModule("OnlineOrders.OnlineOrdersModule",
                                                                           "OnlineOrdersModuleLocal");
  }

  /**
   * Swaps System.out for an in-memory stream and restores it in finally, so a throwing main cannot
   * leave output redirected; returns everything printed.
   */
  static String run(Runnable main) {
    ByteArrayOutputStream text = new ByteArrayOutputStream();
    PrintStream out = System.out;
    System.setOut(new PrintStream(text));
    try {
      main.run();
    } finally {
      System.setOut(out);
    }
    return text.toString();
  }

  /**
   * Counts rows from the iterator's current position and leaves it at the end.
   */
  static int count(RowIterator rows) {
    int count = 0;
    while (rows.hasNext()) {
      rows.next();
      count++;
    }
    return count;
  }

  @Before
  public void setUp() {
    SetupPage.setUp();
  }

  @Test
  public void testerPrintsEveryInstanceAndLinkWithTheirRows() {
    String out = run(() -> OnlineOrdersModuleImpl.main(new String[0]));
    // With limit -1, split keeps trailing empty pieces, so 13 pieces mean twelve "View " headers
    // after a newline; the link check subtracts one to count five link sections.
    assertEquals(13, out.split("\nView ", -1).length);
    assertEquals(5, out.split("\nLink ", -1).length - 1);
    assertTrue(out, out.contains("View LineItems: Id | Status | Quantity | Backorder | ItemId | OrdId | Discount | LineTotal | Price\n"
                                 + "  1 | SHIPPED | 5 | 0 | 1 | 1 | 0 | 149.75 | 29.95\n"));
    // A link prints each master row, with its detail rows indented beneath it: here customer 1
    // with its two orders.
    assertTrue(out, out.contains("Link OrderPlacedByLink: CustomerView -> OrdView\n  1 | Ann | Lee | alee | secret | "
                                 + "(\"1 Main St\",\"Springfield\",\"IL\",\"62701\") | GOLD | ann.lee@example.com\n"
                                 + "    1 | 2003-01-15 00:00:00 | Ann Lee | TRK001 | SHIPPED | 1\n"
                                 + "    3 | 2003-02-20 00:00:00 | Ann Lee | TRK003 | OPEN | 1\n  2 |"));
    assertTrue(out, out.contains("\n  3 | Poetry Reader | Classic poems in one volume | null | 12 | 40 | 5 | 1\n    3 | 12\n  4 |"));
  }

  @Test
  public void easySetupTesterPrintsTheInventory() {
    String out = run(() -> EasySetupModuleImpl.main(new String[0]));
    assertTrue(out, out.startsWith("View InventoryItemView: Id | Name | Description | Image | Price | Onhand | SupplierId | CategoryId\n"
                                   + "  1 | Java Primer | A first book of Java programming | null | 29.95 | 12 | 1 | 1\n"));
    // The whole easy-setup output is 25 lines.
    assertEquals(25, out.split("\n").length);
  }

  @Test
  public void supplierViewGivesAtMostTenRows() throws Exception {
    ResultSet suppliers = SetupPage.bc4j().createStatement().executeQuery("select count(*) from supplier");
    suppliers.next();
    // The table holds 12 suppliers but the view yields only 10, so the view caps its rows.
    assertEquals(12, suppliers.getInt(1));
    assertEquals(10, count(module().getSupplierView()));
  }

  @Test
  public void whereClauseBindsItsParameters() {
    OrdViewImpl orders = module().getOrdView();
    // The :1 and :2 placeholders are bound by zero-based index, so :1 takes index 0.
    orders.setWhereClause("customer_id = :1 and status = :2");
    orders.setWhereClauseParam(0, new Number(1));
    orders.setWhereClauseParam(1, "OPEN");
    assertEquals("3", orders.first().getAttribute("Id").toString());
    // Only order 3 is an OPEN order of customer 1.
    assertTrue(!orders.hasNext());
  }

  @Test
  public void associationsWorkEachWay() {
    OrdViewRowImpl order = (OrdViewRowImpl)module().getOrdView().first();
    // Navigates order to customer, customer back to its two orders, and order to its first line
    // and that line's inventory item. The line's order is the same entity it was reached from.
    CustomerImpl customer = order.getOrd().getCustomer();
    assertEquals("Ann", customer.getFirstname());
    assertEquals(2, count(customer.getOrd()));
    LineItemImpl line = (LineItemImpl)order.getOrd().getLineItem().next();
    assertEquals("Java Primer", line.getInventoryItem().getName());
    assertEquals(order.getOrd(), line.getOrd());
  }

  @Test
  public void changesAreModifiedUntilCommittedAndThenSaved() throws Exception {
    OnlineOrdersModuleImpl module = module();
    OrdImpl order = ((OrdViewRowImpl)module.getOrdView().first()).getOrd();
    // The post state moves from its loaded value 1 to 2 after the setters, and back to 1 once the
    // commit has saved the changes.
    assertEquals(1, order.getPostState());
    order.setOrderdate(new Date(Timestamp.valueOf("2004-05-06 00:00:00")));
    order.setCustomerId(new Number(2));
    assertEquals(2, order.getPostState());
    module.getTransaction().commit();
    assertEquals(1, order.getPostState());
    Row saved = module().getOrdView().first();
    assertEquals("2004-05-06 00:00:00", saved.getAttribute("Orderdate").toString());
    assertEquals("2", saved.getAttribute("CustomerId").toString());
    // RowID is exposed as a view attribute with this text form.
    assertEquals("(0,1)", module().getCategoryView().first().getAttribute("RowID").toString());
  }
}
