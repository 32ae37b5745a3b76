/*
 * Tests the easy-setup page's JspApp and ConnectionManager, driven through SetupPage as the page
 * drives them. The cases are logon with right and wrong credentials, creating user BC4J once,
 * running SQL scripts into BC4J's schema, writing connections.xml, loading product images, and
 * keeping step messages and a debug log. Expected status texts come from JspAppBundle, so they
 * follow the bundle's wording. Some tests pass a page path inside a temporary directory, and the
 * script read and the XML written are the files beside that path.
 */
package bc4j.easySetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.ResourceBundle;

import org.junit.Test;

public class JspAppTest {
  private final ResourceBundle bundle = ResourceBundle.getBundle("bc4j/easysetup/JspAppBundle");

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }

  @Test
  public void logsOnAndRefusesAWrongPasswordOrUrl() {
    // An upper-case password logs on as well as the lower-case one used elsewhere; a wrong
    // password, or a URL with no SID, gets the failure text.
    assertEquals(bundle.getString("Logon"), SetupPage.logon(SetupPage.PAGE, "system", "MANAGER", SetupPage.URL).getConStatus());
    assertEquals(bundle.getString("LogonFail"), SetupPage.logon(SetupPage.PAGE, "system", "wrong", SetupPage.URL).getConStatus());
    assertEquals(bundle.getString("LogonFail"),
                 SetupPage.logon(SetupPage.PAGE, "system", "manager", "jdbc:oracle:thin:@localhost:1521").getConStatus());
  }

  @Test
  public void createsUserBC4JOnceAndItLogsOn() throws Exception {
    JspApp app = SetupPage.logon(SetupPage.PAGE, "system", "manager", SetupPage.URL);
    // createUser is called twice; the count that follows shows a single BC4J user remains.
    app.createUser();
    assertTrue(app.CheckBC4J());
    app.createUser();
    ResultSet users = app.runSQLCommand("select count(*) from all_users where username = 'BC4J'", true);
    users.next();
    assertEquals(1, users.getInt(1));
    // isValid(1) checks the BC4J connection with a one-second timeout.
    assertTrue(SetupPage.bc4j().isValid(1));
  }

  @Test
  public void createsTheSchemaAndRowsInBC4JsSchema() throws Exception {
    assertTrue(SetupPage.setUp().createTable());
    Statement bc4j = SetupPage.bc4j().createStatement();
    // The query returns a row only if table ord exists in schema bc4j, so next() being true shows
    // the schema was created. The columns then give the seeded counts and customer 1's city from
    // its composite address.
    ResultSet counts = bc4j.executeQuery("select (select count(*) from supplier), (select count(*) from inventory_item),"
                                         + " (select count(*) from line_item), (select (address).city from customer where id = 1)"
                                         + " from pg_tables where schemaname = 'bc4j' and tablename = 'ord'");
    assertTrue(counts.next());
    assertEquals(12, counts.getInt(1));
    assertEquals(24, counts.getInt(2));
    assertEquals(8, counts.getInt(3));
    assertEquals("Springfield", counts.getString(4));
  }

  @Test
  public void createTableJoinsLinesTurnsBracketsIntoSemicolonsAndStopsAtABlankLine() throws Exception {
    File dir = Files.createTempDirectory("sql").toFile();
    // The script splits a create table over two lines, ends the function's body line with ], and
    // has a blank line before a second insert.
    Files.write(new File(dir, "t.sql").toPath(), ("set role bc4j;\ndrop table t;\ncreate table t (a integer,\nb text);\n"
        + "create function f() returns text as 'select ''x'']\n' language sql;\ninsert into t values (1, f());\n\n"
        + "insert into t values (2, 'after the blank line');\n").getBytes("UTF-8"));
    JspApp app = SetupPage.logon(new File(dir, "setup.jsp").getPath(), "system", "manager", SetupPage.URL);
    app.setSqlFile("t.sql");
    assertTrue(app.createTable());
    ResultSet rows = SetupPage.bc4j().createStatement().executeQuery("select a, b from t");
    assertTrue(rows.next());
    assertEquals("1 x", rows.getInt(1) + " " + rows.getString(2));
    // Only the first insert ran, returning 'x' from f(), so a ] at a line's end ends the statement
    // and reading stops at the blank line.
    assertFalse(rows.next());
    // Drops the table and function so later runs start without them.
    SetupPage.bc4j().createStatement().execute("drop table t; drop function f()");
  }

  @Test
  public void writesConnectionsXmlWithHostPortAndSidOfTheUrl() throws Exception {
    File dir = Files.createTempDirectory("page").toFile();
    // Host, port and SID are taken from the URL: from host:port:SID after @, and also when
    // user/password come before the @.
    SetupPage.logon(new File(dir, "setup.jsp").getPath(), "system", "manager", SetupPage.URL).createConnectProp();
    String xml = read(new File(dir, "connections.xml"));
    assertTrue(xml, xml.contains("<JDBC_PORT>1521</JDBC_PORT>") && xml.contains("<HOSTNAME>localhost</HOSTNAME>")
               && xml.contains("<SID>ORCL</SID>"));
    SetupPage.logon(new File(dir, "setup.jsp").getPath(), "bc4j", "bc4j", "jdbc:oracle:thin:bc4j/bc4j@db.shop:1600:SHOP")
             .createConnectProp();
    xml = read(new File(dir, "connections.xml"));
    assertTrue(xml, xml.contains("<JDBC_PORT>1600</JDBC_PORT>") && xml.contains("<HOSTNAME>db.shop</HOSTNAME>")
               && xml.contains("<SID>SHOP</SID>"));
  }

  @Test
  public void loadsTheProductImagesInFileOrder() throws Exception {
    SetupPage.setUp().imageLoader();
    ResultSet images = SetupPage.bc4j().createStatement().executeQuery("select image from inventory_item order by id");
    // Images are stored in the order of JspApp.fnames, so the ids taken in ascending order match
    // the files one by one.
    for (String name : JspApp.fnames) {
      assertTrue(images.next());
      assertTrue(name, Arrays.equals(Files.readAllBytes(new File("src/main/webapp/easySetup/images", name).toPath()),
                                     images.getBytes(1)));
    }
  }

  @Test
  public void listsTheStepsAndLogsErrorsWhenDebugging() throws Exception {
    // setMessage appends a step, getMessageNum counts the steps and cleanNum empties the list, so
    // "three" becomes index 0.
    JspApp app = new JspApp();
    app.setMessage("one");
    app.setMessage("two");
    assertEquals(2, app.getMessageNum());
    assertEquals("two", app.getMessage(1));
    app.cleanNum();
    app.setMessage("three");
    assertEquals(1, app.getMessageNum());
    assertEquals("three", app.getMessage(0));

    File log = new File("errors.log");
    // The log's length before the failed logon shows that the failed logon appended to it.
    long before = log.length();
    ConnectionManager conMan = new ConnectionManager();
    // Debug is set from the text "true", as a page parameter would be.
    conMan.setDebug("true");
    conMan.processRequest(SetupPage.request(SetupPage.PAGE, "UserId", "system", "PassWd", "wrong", "DataUrl", SetupPage.URL));
    conMan.logon();
    assertTrue(log.length() > before);
    assertTrue(read(log).contains("Connection failed! URL: " + SetupPage.URL));
  }
}
