package oracle.jbo.client;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

/* Stand-in for the business-components framework: makes a module from a named configuration. */
public class Configuration {
  public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
    return ApplicationModuleImpl.createRoot(amDefName.substring(0, amDefName.lastIndexOf('.')), configName);
  }
}
