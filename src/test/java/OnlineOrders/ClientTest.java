/*
 * Tests the OnlineOrders module through its client-side interfaces, on a database that is seeded
 * again before each test. The tests count and find orders by line quantity, walk an order's four
 * line-item accessors, and check that LineTotal is recomputed and change events fire. They also
 * round-trip e-mail and address values. setUp runs the setup page first, so each test starts from
 * the same rows, and then creates a fresh module. Saved changes are checked with plain JDBC as
 * user bc4j, not through the module's rows.
 */
package OnlineOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import OnlineOrders.common.OnlineOrdersModule;
import OnlineOrders.common.OrdView;
import OnlineOrders.common.OrdViewRow;

import bc4j.easySetup.SetupPage;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.DomainValidationException;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewRowImpl;

import org.junit.Before;
import org.junit.Test;

public class ClientTest {
  private OnlineOrdersModule module;

  @Before
  public void setUp() {
    SetupPage.setUp();
    module = ModuleTest.module();
  }

  /**
   * Consumes the iterator from its current position and joins each row's attribute as text, giving
   * forms such as "[1, 3, 4]".
   */
  private String ids(RowIterator rows, String attr) {
    List<String> ids = new ArrayList<>();
    while (rows.hasNext()) {
      ids.add(rows.next().getAttribute(attr).toString());
    }
    return ids.toString();
  }

  /**
   * Walks LineItemView from its first row until one has this Id, comparing as text, so "3" matches
   * the number 3; a line with that Id must exist.
   */
  private Row line(String id) {
    RowIterator lines = module.findViewObject("LineItemView");
    Row line = lines.next();
    while (!line.getAttribute("Id").toString().equals(id)) {
      line = lines.next();
    }
    return line;
  }

  /**
   * Runs the query on a new bc4j connection and returns the first column of its first row as text;
   * the query must return a row.
   */
  private String stored(String sql) throws Exception {
    ResultSet rs = SetupPage.bc4j().createStatement().executeQuery(sql);
    rs.next();
    return rs.getString(1);
  }

  @Test
  public void countsOrdersWithALineOverAQuantity() throws Exception {
    // The thresholds are strict: in the seeded data three orders have a line above 4, two above 8
    // and none above 12.
    assertEquals(3, module.ordersWithLinesOverQuantity(4));
    assertEquals(2, module.ordersWithLinesOverQuantity(8));
    assertEquals(0, module.ordersWithLinesOverQuantity(12));
    Statement bc4j = SetupPage.bc4j().createStatement();
    // Renaming the table makes the module's query fail, and the test expects a RuntimeException.
    // The finally block restores the name, and the last assertion shows the count works again
    // after the failure.
    bc4j.execute("alter table line_item rename to line_item_away");
    try {
      module.ordersWithLinesOverQuantity(4);
      fail();
    } catch (RuntimeException e) {
    } finally {
      bc4j.execute("alter table line_item_away rename to line_item");
    }
    assertEquals(3, module.ordersWithLinesOverQuantity(4));
  }

  @Test
  public void findsOnlyTheOrdersWithALineOverAQuantity() {
    RowSet orders = ((OrdView)module.findViewObject("OrdView")).findOrdersWithLineQuantitiesOver(6);
    orders.executeQuery();
    // With threshold 6, orders 1, 3 and 4 qualify, in that order.
    assertEquals("[1, 3, 4]", ids(orders, "Id"));
  }

  @Test
  public void countsAnOrdersLinesOverAQuantityAndGivesItsLineItems() {
    // Skips three rows to reach the fourth order, which has Id 4.
    RowIterator orders = module.findViewObject("Orders");
    orders.next();
    orders.next();
    orders.next();
    OrdViewRow order = (OrdViewRow)orders.next();
    assertEquals("4", order.getId().toString());
    // Order 4's lines are 6, 7 and 8: one of them has a quantity above 7 and two have one above 6.
    assertEquals(1, order.linesWithQuantityOver(7));
    assertEquals(2, order.linesWithQuantityOver(6));
    OrdViewRowImpl row = (OrdViewRowImpl)order;
    // The four accessors of the row implementation each give the same three lines.
    for (RowIterator lines : new RowIterator[] { row.getLineItemView(), row.getLineItem1View(), row.getItemsOnOrder(),
                                                 row.getitemsOnOrder() }) {
      assertEquals("[6, 7, 8]", ids(lines, "Id"));
    }
  }

  @Test
  public void lineTotalIsRecomputedOnChangeHeardAndSaved() throws Exception {
    List<String> heard = new ArrayList<>();
    ViewObject lines = module.findViewObject("LineItemView");
    lines.addListener(event -> heard.add(Arrays.toString(event.getChangedAttrIndices())));
    Row line = line("3");
    assertEquals("40", line.getAttribute("LineTotal").toString());
    line.setAttribute("Quantity", new Number(3));
    assertEquals("66", line.getAttribute("LineTotal").toString());
    line.setAttribute("Price", new Number(20));
    line.setAttribute("Status", "SHIPPED");
    // Indices follow the view's attribute order (Id 0, Status 1, Quantity 2, LineTotal 7, Price
    // 8). So the quantity change reports Quantity with LineTotal, the price change reports Price
    // with LineTotal, and the status change reports Status alone.
    assertEquals("[[2, 7], [8, 7], [1]]", heard.toString());
    module.getTransaction().commit();
    // The query joins line_item to inventory_item through item_id, so the price of 20 is saved on
    // the item's row, with two decimals.
    assertEquals("3 SHIPPED 20.00", stored("select quantity || ' ' || status || ' ' || price from line_item, inventory_item"
                                           + " where line_item.id = 3 and item_id = inventory_item.id"));
  }

  @Test
  public void lineTotalWithoutAStoredTotalOrAnItem() {
    // getEntity(0) gives the LineItemImpl entity behind the view row, so its typed getters and
    // setters can be called directly.
    LineItemImpl line = (LineItemImpl)((ViewRowImpl)line("4")).getEntity(0);
    assertEquals("13", line.getLineTotal().toString());
    // Clearing ItemId still gives a computed total rather than an error.
    line.setItemId(null);
    assertEquals("-1.25", line.getLineTotal().toString());
  }

  @Test
  public void emailAddressesLoadAndSaveAndAnInvalidOneIsRefused() throws Exception {
    // A supplier's stored e-mail loads as an EmailAddress whose text is the address.
    assertEquals("sales@acmebooks.com", module.findViewObject("SupplierView").first().getAttribute("Email").toString());
    Row customer = module.findViewObject("CustomerView").first();
    customer.setAttribute("Email", new EmailAddress("ann@lee.example.com"));
    module.getTransaction().commit();
    assertEquals("ann@lee.example.com", stored("select email from customer where id = 1"));
    // Each malformed form, the empty string included, is refused in the constructor with the same
    // message, so nothing invalid reaches a row.
    for (String invalid : new String[] { "", "ann.example.com", "ann@example", "@example.com", "ann@lee@example.com",
                                         "ann lee@example.com", "ann,lee@example.com", "ann.lee@com", "ann@.com",
                                         "ann@example.com." }) {
      try {
        new EmailAddress(invalid);
        fail(invalid);
      } catch (DomainValidationException e) {
        assertEquals("Invalid email address", e.getMessage());
      }
    }
    // Two equal addresses collapse to one entry in a HashSet, so EmailAddress compares and hashes
    // by value.
    assertEquals(1, new HashSet<>(Arrays.asList(new EmailAddress("ann@example.com"), new EmailAddress("ann@example.com"))).size());
  }

  @Test
  public void addressFieldsLoadChangeAndSave() {
    Row customer = module.findViewObject("CustomerView").first();
    TAddress address = (TAddress)customer.getAttribute("Address");
    assertEquals("1 Main St Springfield IL 62701",
                 address.getStreet() + " " + address.getCity() + " " + address.getState() + " " + address.getZipcode());
    // Quotes and a comma in the street, and a null zipcode, check that the composite address value
    // keeps such text when saved and read back.
    address.setStreet("12 \"Elm\", Apt 3");
    address.setCity("Chicago");
    address.setZipcode(null);
    customer.setAttribute("Address", address);
    module.getTransaction().commit();
    // The address is read again through a new module, so the assertion sees the stored values;
    // State keeps IL because it was not edited.
    address = (TAddress)ModuleTest.module().findViewObject("CustomerView").first().getAttribute("Address");
    assertEquals("12 \"Elm\", Apt 3 Chicago IL null",
                 address.getStreet() + " " + address.getCity() + " " + address.getState() + " " + address.getZipcode());
  }
}
