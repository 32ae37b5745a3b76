/*
 * Creates a locally deployed application module by looking up its definition name through a JBO
 * naming context. It then connects the module's transaction with the given connect string and
 * returns null on any failure.
 */
package bc4j.easySetup;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.JboContext;

public class ImageLoader 
{

  public ImageLoader() 
  {
  }

  //theAMDefName = "<Package of application module def>.<app module name>"
  public ApplicationModule createAppModule(String theAMDefName, String theConnectStr)
  {
    ApplicationModule appMod = null;

    // Set up the naming environment
    Hashtable env = new Hashtable(10);
    env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, JboContext.JBO_CONTEXT_FACTORY);
    env.put(JboContext.DEPLOY_PLATFORM,"LOCAL");
    try 
    {
      Context ic = new InitialContext(env);
      ApplicationModuleHome home = (ApplicationModuleHome) ic.lookup(theAMDefName);
      appMod = home.create();
      appMod.getTransaction().connect(theConnectStr);
    } 
    catch (Exception e) 
    { 
      // A module that was created but failed to connect is removed, so callers get either a
      // connected module or null.
      e.printStackTrace();
      if (appMod != null)
        appMod.remove();
      return null;
    }
    return appMod;
  }

}
