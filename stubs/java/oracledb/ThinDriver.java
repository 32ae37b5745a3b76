/*
 * Loading the class registers the driver with DriverManager. A matching URL opens a PostgreSQL
 * connection wrapped in a proxy; the proxy passes SQL given to one-argument prepareStatement
 * through translate, so other statement calls and overloads send their SQL unchanged. A URL that
 * does not match gives null, so DriverManager tries other drivers.
 */
package oracledb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* Stand-in for the Oracle database's thin JDBC driver. A jdbc:oracle:thin:[user/password]@host:port:SID
   URL reaches the PostgreSQL database named after the SID, in lower case, on host:port. User names
   and passwords compare without case. "Create user X identified by Y" becomes a login role X that
   owns a schema of its own name; every other statement passes as it is. */
public class ThinDriver implements Driver {
  private static final Pattern URL = Pattern.compile("jdbc:oracle:thin:(?:([^/@]*)/([^@]*))?@([^:]+):(\\d+):(\\w+)");
  private static final Pattern CREATE_USER =
    Pattern.compile("\\s*create\\s+user\\s+(\\w+)\\s+identified\\s+by\\s+(\\w+)\\s*", Pattern.CASE_INSENSITIVE);

  static {
    try {
      DriverManager.registerDriver(new ThinDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    Matcher parts = URL.matcher(url);
    if (!parts.matches()) {
      return null;
    }
    Properties login = new Properties();
    String user = parts.group(1) != null ? parts.group(1) : info.getProperty("user");
    String password = parts.group(1) != null ? parts.group(2) : info.getProperty("password");
    login.setProperty("user", user == null ? "" : user.toLowerCase());
    login.setProperty("password", password == null ? "" : password.toLowerCase());
    final Connection connection = new org.postgresql.Driver().connect(
      "jdbc:postgresql://" + parts.group(3) + ":" + parts.group(4) + "/" + parts.group(5).toLowerCase(), login);
    return (Connection)Proxy.newProxyInstance(ThinDriver.class.getClassLoader(), new Class[] { Connection.class },
      (Object proxy, Method method, Object[] args) -> {
        if (method.getName().equals("prepareStatement") && args.length == 1) {
          args[0] = translate((String)args[0]);
        }
        try {
          return method.invoke(connection, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      });
  }

  static String translate(String sql) {
    Matcher create = CREATE_USER.matcher(sql);
    if (!create.matches()) {
      return sql;
    }
    String user = "\"" + create.group(1).toLowerCase() + "\"";
    return "CREATE ROLE " + user + " LOGIN PASSWORD '" + create.group(2).toLowerCase() + "';CREATE SCHEMA AUTHORIZATION " + user;
  }

  public boolean acceptsURL(String url) {
    return URL.matcher(url).matches();
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
