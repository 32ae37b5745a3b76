package bc4j.easySetup;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.servlet.http.HttpServletRequest;

/** The setup page's use of ConnectionManager and JspApp, on the database stand-in. */
public class SetupPage {
  public static final String PAGE = "src/main/webapp/easySetup/setup.jsp";
  public static final String URL = "jdbc:oracle:thin:@localhost:1521:ORCL";

  /** A request of the page, deployed under the context path /shop. */
  public static HttpServletRequest request(String page, String... params) {
    Map<String, String> values = new HashMap<>();
    for (int i = 0; i < params.length; i += 2) {
      values.put(params[i], params[i + 1]);
    }
    return Fakes.of(HttpServletRequest.class, "getParameter", (Function<Object[], Object>)args -> values.get(args[0]),
                    "getRequestURI", "/shop/easySetup/setup.jsp", "getServletPath", "/easySetup/setup.jsp",
                    "getRealPath", (Function<Object[], Object>)args -> args[0].equals("/easySetup/setup.jsp") ? new File(page).getAbsolutePath() : null);
  }

  /** Logs on as the page does: the JspApp, connected or not. */
  public static JspApp logon(String page, String user, String password, String url) {
    ConnectionManager conMan = new ConnectionManager();
    JspApp app = new JspApp();
    app.setConnectionManager(conMan);
    HttpServletRequest request = request(page, "UserId", user, "PassWd", password, "DataUrl", url);
    conMan.processRequest(request);
    app.processRequest(request, null);
    conMan.setDriverClass("oracle.jdbc.driver.OracleDriver");
    conMan.logon();
    return app;
  }

  /** The page's run as system: user BC4J, its tables and their rows. */
  public static JspApp setUp() {
    JspApp app = logon(PAGE, "system", "manager", URL);
    app.createUser();
    app.createTable();
    return app;
  }

  public static Connection bc4j() throws SQLException {
    return DriverManager.getConnection("jdbc:oracle:thin:bc4j/bc4j@localhost:1521:ORCL");
  }
}
