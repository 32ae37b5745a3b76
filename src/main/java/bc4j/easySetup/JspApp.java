package bc4j.easySetup;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.ord.im.OrdImageDomain;

/**
 * Setup bean for JSP pages: it runs SQL over the connection handed in by a ConnectionManager,
 * creates the BC4J user and schema, writes connections.xml and loads images. One instance keeps
 * state between calls, such as the page directory, the last query row and the message list.
 */
public class JspApp implements PropertyChangeListener, AppConstants
{
  private int messageNum = 0;
  private String[] messageString = new String[100];
  protected ResourceBundle bundle;
  protected Connection con;
  ConnectionManager conMan;
  protected Locale currentLocale;
  private boolean debug = false;
  protected String defaultBundle = "bc4j/easysetup/JspAppBundle";
  protected DebugWriter writer;
  private boolean selectQuery = true;
  private int resultElement = 0;
  private Vector resultsVector = new Vector();
  protected String sql;
  private int edited = -1;
  private String RealFilePath = null;
  private String sqlFile = "easySetup.sql";
  private String conFile = "connections.xml";
  /*Inventory AM Class name */
  static final String theAMToTest = "bc4j.easySetup.EasySetupModule";
 
  /* Inventory database connect string */
  public String theDBURL = "jdbc:oracle:thin:bc4j/bc4j@localhost:1521:ORCL";
  /* Path separator, doubled */
  public String FileSeq = null;

  JspWriter JspOut = null;
  /* Create an array of Strings with the names of the files containing
     the images to load in the Inventory schema database */
  static String[] fnames = new String[]
  { "091.jpg", "025.jpg", "092.jpg", "012.jpg", "084.jpg", "111.jpg", "116.jpg", "044.jpg",
    "059.jpg", "090.jpg", "083.jpg", "050.jpg", "064.jpg", "006.jpg", "071.jpg", "087.jpg",
    "108.jpg", "078.jpg", "102.jpg", "098.jpg", "083b.jpg", "114.jpg", "089.jpg", "090b.jpg" };
  public JspApp() {
    writer = new DebugWriter();
    currentLocale = Locale.getDefault();
    updateBundle();
    // Paths are built as directory + FileSeq + name, so they carry a doubled separator, e.g.
    // "/app/setup//easySetup.sql".
    FileSeq = System.getProperty("file.separator") + System.getProperty("file.separator");
  }

  /**
   * Records the directory of the requested page and the JSP output writer
   */
  public void processRequest(HttpServletRequest req, JspWriter out) {
    // Setup the FileStarting Path
    RealFilePath = req.getRealPath(req.getServletPath());
    // A URI path uses "/", but a Windows real path may use only "\". The path must contain one of
    // them, or lIndex stays -1 and substring throws. For example, "/app/setup/index.jsp" becomes
    // "/app/setup".
    int lIndex = RealFilePath.lastIndexOf("/");
    if (lIndex < 0) {
      lIndex = RealFilePath.lastIndexOf("\\");
    }
    RealFilePath = RealFilePath.substring(0, lIndex);

    JspOut = out;
  }

  /**
  * Update the results of a query
  */
  private void updateResults(ResultSet rs) {
    // Only the first row is kept, one string per column. An empty result leaves the vector empty.
    resultElement = 0;
    resultsVector.removeAllElements();
    int i, count;
    try {
      ResultSetMetaData rsmd = rs.getMetaData();
      count = rsmd.getColumnCount();
      if (rs.next()) {
        for (i = 0; i < count; i++) {
          resultsVector.addElement(rs.getString(i + 1));
        }
      }
    } catch (Exception ex) {
      if (debug) {
        handleException(ex);
      }
    }

  }
  /**
   * Handles SQL exceptions and writes the details to the debug writer
   */
  private void handleException(Exception ex) {
    if (ex instanceof SQLException) {
      SQLException dbex = (SQLException)ex;
      StringBuffer sMsg = new StringBuffer();
      while (dbex != null) {
        sMsg.append("SQLState: " + dbex.getSQLState() + "\n" +
                    "Message:  " + dbex.getMessage() + "\n" +
                    "Vendor:   " + dbex.getErrorCode() + "\n");
        dbex = dbex.getNextException();
      }

      writer.writeDebug(sMsg.toString());
    } else {
      writer.writeDebug("Error processing: " + ex.getMessage());
    }
  }

  /**
   * Returns the next element in the dataset, quoted as required
   * to return a valid JavaScript array element.
   */
  public String getNext() {
    try {
      // The cursor advances even when the read fails. Past the end, the result is "" rather than a
      // quoted element.
      String result = ((String)resultsVector.elementAt(resultElement++));
      result = (result == null) ? "" : result;
      return "\"" + result + "\"";
    } catch (Exception ex) {
      if (debug) {
        writer.writeDebug("Error getting data at " + resultElement +
                          " in resultsVector: " + ex.getMessage());
      }
      return "";
    }
  }

  /**
   * Returns the text describing the number of database updates.
   */
  public String getUpdatedString() {
    // A negative count means no update count has been recorded.
    if (edited < 0) {
      return bundle.getString("editedNone");
    }
    return edited + bundle.getString("editedUpdate");
  }

  /**
   * Initialises the query type
   */
  public void setQueryType(String type) {
    // Any type other than "select", in any case, counts as an update. A null type throws.
    selectQuery = type.equalsIgnoreCase(selectType);
  }

  /**
   * The connection manager provides this bean with a connection to use.
   */
  public void setConnectionManager(ConnectionManager cm) {
    if (cm != null) {
      // Removing first keeps a repeated set of the same manager from registering this listener
      // twice.
      cm.removePropertyChangeListener(this);
      conMan = cm;
      cm.addPropertyChangeListener(this);
      if (debug) {
        writer.writeDebug("JspApp; Set connection manager " + cm.toString());
      }
    } else {
      if (debug) {
        writer.writeDebug("JspAPP; Tried to set a null connection manager");
      }
    }
  }

  /**
   * Set locale
   */
  public void setLocale(Locale loc) {
    currentLocale = loc;
    updateBundle();
  }

  /**
   * Updates the current resource bundle
   */
  private void updateBundle() {
    try {
      // If loading fails, bundle keeps its previous value. When this is called from the
      // constructor, that value is null.
      bundle = PropertyResourceBundle.getBundle(defaultBundle,
                                                currentLocale);
    } catch (Exception ex) {
      if (debug) {
        writer.writeDebug("Error getting bundle " + ex.getMessage());
      }
    }
  }

  /**
   * Indicates whether a connection to the database has been established
   */
  public boolean isConnected() {
    return (con != null);
  }

  /**
   * Returns the connection status string
   */
  public String getConStatus() {
    if (isConnected()) {
      return bundle.getString("Logon");
    } else {
      return bundle.getString("LogonFail");
    }
  }

  /**
   * The SQL String to operate on (currently not used)
   */
  public void setSqlString(String sqlString) {
    sql = sqlString;
  }

  /**
   * The current SQL string
   */
  public String getSqlString() {
    return sql;
  }

  /**
   * The connection manager will notify us when a new connection is
   * made
   */
  public void propertyChange(java.beans.PropertyChangeEvent evt) {
    String prop = evt.getPropertyName();

    if (prop.equals("connection")) {
      try {
        con = (java.sql.Connection)evt.getNewValue();
      } catch (Exception ex) {
        handleConError(ex);
      }
    } else if (prop.equals("conError")) {
      // Connection errors are reported only in debug mode.
      try {
        if (debug) {
          handleConError((Exception)evt.getNewValue());
        }
      } catch (Exception ex) {
        if (debug) {
          handleConError(ex);
        }
      }
    }

  }

  /**
   * Reports a connection error
   */
  protected void handleConError(Exception ex) {
  writer.writeDebug("Error connecting to database: " + ex.getMessage());

  }

  public void setDebug(String value) {
    // Only the exact string "true" turns debugging on. A null value throws.
    debug = (value.equals("true"));
  }

  /* Return the SQL file name */
  public String getSqlFile() {
    return sqlFile;
  }

  /* Set the SQL File */
  public void setSqlFile(String newSqlFile) {
    sqlFile = newSqlFile;
  }

  /* Create the BC4J user and grant the rights that we want */
  public void createUser() {
    // Only the user creation depends on the check. The grants run every time, and runSQLCommand
    // swallows each failure, so later steps still run.
    boolean isBC4J = CheckBC4J();
    if (!isBC4J) {
      runSQLCommand("Create user BC4J identified by BC4J", false);
    }
    runSQLCommand("grant resource,connect to BC4J", false);
    runSQLCommand("SET VERIFY OFF", false);
    runSQLCommand("CALL DBMS_JAVA.GRANT_PERMISSION('BC4J', 'SYS:java.util.PropertyPermission', '*', 'write')",
                  false);
    runSQLCommand("CALL DBMS_JAVA.GRANT_PERMISSION('BC4J', 'SYS:java.util.PropertyPermission', '*', 'read')",
                  false);
    runSQLCommand("CALL DBMS_JAVA.GRANT_PERMISSION('BC4J', 'SYS:java.lang.RuntimePermission', 'createClassLoader', null)",
                  false);
    runSQLCommand("CALL DBMS_JAVA.GRANT_PERMISSION('BC4J', 'SYS:java.lang.RuntimePermission', 'setContextClassLoader', null)",
                  false);
    runSQLCommand("COMMIT", false);
    runSQLCommand("SET VERIFY ON", false);
  }
  /* Check BC4J in the db */
  public boolean CheckBC4J() {
    String sqlString =
      "select username from all_users where username = 'bc4j' or username = 'BC4J'";
    ResultSet rs = runSQLCommand(sqlString, true);
    if (rs == null) {
      return false;
    }
    try {
      // The return of next() is ignored. With no matching row, getString throws SQLException, and
      // the method returns false.
      rs.next();
      String username = rs.getString("username");
      if (username.equals("BC4J") || username.equals("bc4j")) {
        return true;
      } else {
        return false;
      }
    } catch (SQLException e) {
      return false;
    } finally {
      try {
        rs.getStatement().close();
      } catch (SQLException e) {
      }
    }
  }

  /* Run SQL Statement , isQuery: TRUE: query FALSE: otherwise */
  public ResultSet runSQLCommand(String sqlString, boolean isQuery) {
    PreparedStatement ps = null;
    ResultSet rs = null;
    if (sqlString == null || sqlString.equals("")) {
      return null;
    }
    try {
      // con stays null until a "connection" property event arrives.
      ps = con.prepareStatement(sqlString);
    } catch (Exception ex) {

      if (debug) {
        handleException(ex);
      }
      return null;
    }
    try {
      if (isQuery) //Execute Query
      {
        rs = ps.executeQuery();
        return rs;
      } else //Execute Update
      {
        ps.executeUpdate(); // no results
        return null;
      }
    } catch (Exception ex) {
      System.out.println("Error:SQL:" + sqlString);
      if (debug) {
        handleException(ex);
      }
      return null;
    } finally {
      // A query's statement stays open for its result set, and its caller closes it.
      if (rs == null) {
        try {
          ps.close();
        } catch (SQLException ex) {
        }
      }
    }
  }

  /* Create Tables in the database by read sql statement from the file */
  public boolean createTable() {
    String line; //String presently being read
    String commandLine = ""; //SQL Statement
    boolean TriggerMark = false; //Is a SQL Statement includes Trigger?
    BufferedReader in = null;

    String RealFileName = RealFilePath + FileSeq + sqlFile;
    try {
      in = new BufferedReader(new FileReader(RealFileName));
    } catch (Exception ex) {
      try {
        JspOut.write("<h2>Can't Open the easySetup.sql file !<br>");
        return false;
      } catch (IOException e) {
      }
    }

    while (true) {
      try {
        line = in.readLine();
        // Reading stops at the first blank line, so anything after it in the file is never run.
        if (line == null || line.equals("")) {
          in.close();
          break;
        }
        // Lines are joined with no space between them, so a line break must not be the only
        // whitespace between two SQL tokens.
        commandLine += line; //add line to current commandLine
        // The closing ";" is stripped for plain statements. It is kept after trigger code, since a
        // PL/SQL block needs it.
        if (line.endsWith(";")) {
          //test if there are trigger ,if is a trigger ,do not delete ";" symbol
          if (TriggerMark)
            TriggerMark = false;
          else
            commandLine = commandLine.substring(0, commandLine.length() - 1);
          runSQLCommand(commandLine, false);
          System.out.println(commandLine);
          commandLine = ""; //clean commandLine
        }
        //a line ending in "]" marks trigger code; "]" stands for ";"
        if (line.endsWith("]")) {
          // This replaces every "]" in the pending command, not only the one at the line end. For
          // example, "x := 1]" then "END;" runs as "x := 1;END;".
          commandLine = commandLine.replace(']', ';');
          TriggerMark = true;
        }
      } catch (IOException e) {
        try {
          JspOut.write("Read easySetup.sql Error!");
          return false;
        } catch (IOException e1) {
        }
      }
    }
    return true;

  }

  /* Write the connection information to the connections.xml file */
  public void createConnectProp() {
    FileOutputStream fos = null;
    String connString = "";
    String url = "";
    String RealFileName = RealFilePath + FileSeq + conFile;
    try {
      File f = new File(RealFileName);
      fos = new FileOutputStream(f);
      fos.write("<?xml version = '1.0'?>\n".getBytes());
      fos.write("<!DOCTYPE connections>\n".getBytes());
      fos.write("<connections>\n".getBytes());
      fos.write("<connection>\n".getBytes());
      url = conMan.getConnectionUrl();
      // Expects a URL of the form "...@host:port:sid". For
      // "jdbc:oracle:thin:bc4j/bc4j@localhost:1521:ORCL" it gives host localhost, port 1521 and
      // SID ORCL. Any other shape makes substring throw, and the error is written to the page.
      url = url.substring(url.indexOf("@") + 1);
      String hostName = url.substring(0, url.indexOf(":"));
      url = url.substring(url.indexOf(":") + 1);
      String PortNumber = url.substring(0, url.indexOf(":"));
      url = url.substring(url.indexOf(":") + 1);
      connString = "<JDBC_PORT>" + PortNumber +"</JDBC_PORT>\n";
      fos.write(connString.getBytes());
      fos.write("<ConnectionType>JDBC</ConnectionType>\n".getBytes());
      connString ="<HOSTNAME>"+hostName+"</HOSTNAME>\n";
      fos.write(connString.getBytes());
      fos.write("<user>bc4j</user>\n".getBytes());
      fos.write("<ConnectionName>MyJdbcConn</ConnectionName>\n".getBytes());
      connString ="<SID>"+url+"</SID>\n";
      fos.write(connString.getBytes());
      fos.write("<JdbcDriver>oracle.jdbc.driver.OracleDriver</JdbcDriver>\n".getBytes());
      fos.write("<password>bc4j</password>\n".getBytes());
      fos.write("<ORACLE_JDBC_TYPE>thin</ORACLE_JDBC_TYPE>\n".getBytes());
      fos.write("</connection>\n".getBytes());
      fos.write("</connections>\n".getBytes());
    } catch (Exception ex) {
      try {
        JspOut.write("Error writing connection.properties " + ex + "<br>");
      } catch (IOException e) {
      }
    } finally {
      try {
        // This catch also absorbs the case where fos is still null because the file could not be
        // opened.
        fos.close();
      } catch (Exception ex2) {
      }
    }
  }
  /* Get Database url */
  public String getDBUrl() {
    return theDBURL;
  }
  /* Set Database url */
  public void setDBUrl(String url) {
    theDBURL = url;
  }
  /* Load Images into database */
  public void imageLoader() {

    ViewObject myVO = null;
    ApplicationModule myAM = null;
    // Create an ImageLoader, use it to create the application module
    // and commit its transaction after the images are set.
    ImageLoader testClient = new ImageLoader();
    theDBURL = conMan.getConnectionUrl();
    /* Insert the bc4j user and password in front of the "@" part */
    String urlSuffix = theDBURL.substring(theDBURL.indexOf("@"));
    theDBURL = theDBURL.substring(0, theDBURL.indexOf("@") ) + "bc4j/bc4j" +  urlSuffix; /* Use bc4j as user */
    myAM = testClient.createAppModule(theAMToTest, theDBURL);
    myVO = myAM.findViewObject("InventoryItemView");
    int i = 0;
    String dir = RealFilePath + FileSeq + "images"+FileSeq;
    while (myVO.hasNext()) {
      Row row = myVO.next();
      OrdImageDomain domain = new OrdImageDomain();
      // Names are matched to rows by position. Rows after the 24th get no image, but still advance
      // i.
      if (i < fnames.length) {
        String name = dir + fnames[i];
        System.out.println("FILE :" + name);
        domain.getLoader().setFileName(name);
        row.setAttribute("Image", domain);
      }
      i++;
    }
    // One commit covers all the image rows set above.
    myAM.getTransaction().commit();
  }
  /* return the number of message */
  public int getMessageNum() {
    return messageNum;
  }
  /* return message */
  public String getMessage(int num) {
    return messageString[num];
  }
  /* setmessage and messageNum++ */
  public void setMessage(String message) {
    // The array holds 100 messages. The 101st call throws ArrayIndexOutOfBoundsException unless
    // cleanNum is called first.
    messageString[messageNum] = message;
    messageNum++;
  }
  /* clean messageNum */
  public void cleanNum() {
    // This only resets the count, and older entries stay in the array until they are overwritten.
    messageNum = 0;
  }

}
