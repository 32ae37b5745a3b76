/*
 * Tests the shop pages' parameter helpers, processParms and cartParms, on page contexts built from
 * mocks. Once per class the database is seeded, and a module is created through ImageLoader whose
 * AllInventoryItems view all searches reuse. found() sets the where clause that a processParms
 * builds from request parameters, runs the query and returns the matching item ids. Input carrying
 * quotes finds no items.
 */
package ralmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import bc4j.easySetup.Fakes;
import bc4j.easySetup.ImageLoader;
import bc4j.easySetup.SetupPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.jbo.ViewObject;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShopPagesTest {
  /**
   * Shared by every test; each found() call replaces its where clause before querying.
   */
  private static ViewObject items;

  @BeforeClass
  public static void setUp() {
    SetupPage.setUp();
    items = new ImageLoader().createAppModule("OnlineOrders.OnlineOrdersModule", "jdbc:oracle:thin:bc4j/bc4j@localhost:1521:ORCL")
                             .findViewObject("AllInventoryItems");
  }

  /** A page's context: a request of these parameters, and a session of these values. */
  private static PageContext page(String[] params, String... sessionValues) {
    // LinkedHashMap keeps the given order, so getParameterNames yields names as passed; the cart
    // test relies on this to pair each item with its quantity.
    Map<String, String> parameters = new LinkedHashMap<>();
    for (int i = 0; i < params.length; i += 2) {
      parameters.put(params[i], params[i + 1]);
    }
    Map<String, String> values = new LinkedHashMap<>();
    for (int i = 0; i < sessionValues.length; i += 2) {
      values.put(sessionValues[i], sessionValues[i + 1]);
    }
    // The mocked PageContext returns proxy request and session objects that answer only the named
    // methods and give null for any others.
    PageContext page = mock(PageContext.class);
    when(page.getRequest()).thenReturn(Fakes.of(HttpServletRequest.class,
        "getParameter", (Function<Object[], Object>)args -> parameters.get(args[0]),
        "getParameterNames", (Function<Object[], Object>)args -> Collections.enumeration(parameters.keySet())));
    when(page.getSession()).thenReturn(Fakes.of(HttpSession.class, "getValue", (Function<Object[], Object>)args -> values.get(args[0])));
    return page;
  }

  /**
   * Builds a processParms from a page with these request parameters and an empty session.
   */
  private static processParms products(String... params) {
    processParms parms = new processParms();
    parms.initialize(page(params));
    return parms;
  }

  private static String found(String... params) {
    items.setWhereClause(products(params).getWhereClause());
    items.executeQuery();
    List<String> ids = new ArrayList<>();
    while (items.hasNext()) {
      ids.add(items.next().getAttribute("Id").toString());
    }
    return ids.toString();
  }

  @Test
  public void productsPageFiltersTheInventoryAndEchoesTheSearch() throws Exception {
    assertEquals("[12]", found("srch_value", "kettle"));
    processParms parms = products("srch_value", "kettle");
    assertEquals("kettle", parms.getSrchValue());
    // The search is echoed back as a query string for links.
    assertEquals("?srch_value=kettle", parms.getSrchUrl());
    assertEquals("", parms.getSpecialsType());
    // With no special parameter the specials type is empty; a gift search labels the page.
    assertEquals("Online Order Gift Ideas", products("gift", "10").getSpecialsType());
  }

  @Test
  public void whereClauseOfEachSearch() {
    assertEquals("[4, 5, 6, 14, 18, 22]", found("cid", "2"));
    assertEquals("[7]", found("pid", "7"));
    assertEquals("[8, 15]", found("gift", "10"));
    assertEquals("[6, 8, 15]", found("onsale", "60"));
    // The first six entries search for "book" in category 1; the last is a key whose value each
    // price case supplies.
    String[] book = { "advsrch", "1", "advsrch_value", "book", "advcatsel", "1", "advpricesel" };
    assertEquals("[1, 2, 13, 17, 21]", found(book[0], book[1], book[2], book[3], book[4], book[5]));
    // The price mode bounds the book search: equals 29.95 gives item 1, lowerbound 30 gives 2 and
    // 21, and upperbound 25 gives 13 and 17.
    assertEquals("[1]", found(book[0], book[1], book[2], book[3], book[4], book[5], book[6], "equals", "advprice", "29.95"));
    assertEquals("[2, 21]", found(book[0], book[1], book[2], book[3], book[4], book[5], book[6], "lowerbound", "advprice", "30"));
    assertEquals("[13, 17]", found(book[0], book[1], book[2], book[3], book[4], book[5], book[6], "upperbound", "advprice", "25"));
    // Both inputs contain quotes and an OR, yet match no items, so they do not widen the search.
    assertEquals("[]", found("srch_value", "O'Brien' OR name like '%"));
    assertEquals("[]", found("advsrch", "1", "advsrch_value", "x') OR ('1'='1"));
  }

  @Test
  public void loggedInIsTheSessionsValueElseFalse() {
    processParms parms = new processParms();
    parms.initialize(page(new String[0], "isloggedin", "TRUE"));
    // The session's isloggedin value is returned as is; with none, loggedIn gives "FALSE".
    assertEquals("TRUE", parms.loggedIn());
    assertEquals("FALSE", products().loggedIn());
  }

  @Test
  public void cartPageReadsItemsQuantitiesAndTheOrder() {
    cartParms cart = new cartParms();
    // Parameters "12"→"2" and "7"→"1" are read as item ids [12, 7] with quantities [2, 1], and the
    // order id comes from the session's ORDID.
    cart.initialize(page(new String[] { "12", "2", "7", "1" }, "ORDID", "1234"));
    cart.getParms();
    assertEquals("[12, 7] [2, 1] 1234", cart.itemids + " " + cart.quantities + " " + cart.getOrdId());
    // A session ORDID of CANCEL, or no ORDID, gives a null order id.
    cart.initialize(page(new String[0], "ORDID", "CANCEL"));
    assertNull(cart.getOrdId());
    cart.initialize(page(new String[0]));
    assertNull(cart.getOrdId());
  }
}
