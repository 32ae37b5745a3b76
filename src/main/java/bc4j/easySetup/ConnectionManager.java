/*
 * Holds JDBC login settings and opens a connection through DriverManager, reporting each outcome
 * to PropertyChangeListeners. The settings come from HTTP request parameters in processRequest or
 * from the setters. Callers load the driver with setDriverClass, supply user, password and URL,
 * then call logon. Listeners should be registered first. They get a driverClass event when the
 * driver fails to load, a connection event carrying the Connection on success, or a conError event
 * carrying the exception on failure. With debug on, messages also go to errors.log through
 * DebugWriter.
 */
package bc4j.easySetup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.servlet.http.HttpServletRequest;

public class ConnectionManager implements AppConstants
{
    private boolean debug;             //display debug messages

    protected Connection con;            //connection to use for quering db
    protected String     user;           //db user
    protected String     passwd;         //db password for user
    protected String     url;            //db url
    protected String     driver;         //driver class to use

    protected DebugWriter  writer;       //writes debugging messages
    
    PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    
    public ConnectionManager()
    {
        debug = false;
        writer = new DebugWriter();
    }
    
    /**
     * Overwrites all three fields. An absent parameter leaves its field null, and logon passes
     * that null on to DriverManager.
     */
    public void processRequest(HttpServletRequest req)
    {
        //extract request parameters
        user   = req.getParameter(userId);
        passwd = req.getParameter(password);
        url    = req.getParameter(dURL);

        // These checks only log. Empty or null values are kept as they are.
        if(debug)
        {
           if(user==null || user.equals(""))
               writer.writeDebug("Empty user id parameter");

           if(passwd==null || passwd.equals(""))
               writer.writeDebug("Empty password parameter");

           if(url==null || url.equals(""))
               writer.writeDebug("Empty URL parameter");
        }

    } /*processRequest */ 

    public  void  setDriverClass(String driverClass)
    {
       // The name is stored before loading, so a class name that fails to load is still kept and
       // reported by getDriverClass.
       driver = driverClass;
       try
       {
	   // Loading the class lets the driver register with DriverManager. Failures are not thrown:
	   // they reach callers only as a driverClass event whose new value is the exception.
	   Class.forName(driver).newInstance();
       }
       catch(Exception ex)
       {
           pcs.firePropertyChange(AppConstants.driverClass,null,ex);
           if(debug)
               writer.writeDebug("Error setting driver: "+ex);
       }
    }

    public String  getDriverClass()
    {
       return driver;
    }

    public  String getConnectionUrl()
    {
       return url;
    }

    public void setConnectionUrl(String conUrl)
    {
       this.url = conUrl;
    }

    public  void  setDebug(String yesNo)
    {
       // Any value other than exactly "true" turns debug off. A null argument throws
       // NullPointerException.
       this.debug = yesNo.equals("true");
    }

    public  void  setUserId(String user)
    {
       this.user = user;
    }
    
    public  void  setPassword(String password)
    {
       this.passwd = password;
    }

    public  void logon()
    {
        try
        {
            con = DriverManager.getConnection(url, user, passwd);
            // The old value is null and the new value is non-null, so PropertyChangeSupport always
            // delivers this event.
            pcs.firePropertyChange(connection,null,con);
            if(debug)
                writer.writeDebug("Connection succeded! URL: "+url+" Driver: "+driver+
                                  "  User: "+user+" Pwd: ****");
        }
        catch(Exception ex)
        {
            // On failure con keeps whatever value it had before.
            pcs.firePropertyChange(conError,null,ex);
            if(debug)
                writer.writeDebug("Connection failed! URL: "+url+" Driver: "+driver+
                                  "  User: "+user+" Pwd: ****"+ex.getMessage());
        }
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) 
    {
        pcs.addPropertyChangeListener(listener);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener listener) 
    {
        pcs.removePropertyChangeListener(listener);
    }
    
}
