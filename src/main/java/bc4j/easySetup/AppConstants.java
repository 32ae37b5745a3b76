package bc4j.easySetup;

/**
 * Interface:  Constants used by the application
 */
public interface AppConstants {

  //property change event names
  String driverClass = "driverClass";
  String connection = "connection";
  String conError = "conError";

  //parameter name for user ID,password or url
  String paramBase = "param";
  String userId = "UserId";
  String password = "PassWd";
  String dURL = "DataUrl";
  String selectType = "select";
}
