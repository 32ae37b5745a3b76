package oracle.jbo.common;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.server.ApplicationModuleImpl;

/* Stand-in for the business-components framework: the JNDI context in which a module's definition
   name gives a home that makes that module. */
public class JboInitialContextFactory implements InitialContextFactory {
  public Context getInitialContext(Hashtable environment) throws NamingException {
    return new InitialContext(true) {
      public Object lookup(final String name) {
        return new ApplicationModuleHome() {
          public ApplicationModule create() {
            return ApplicationModuleImpl.create(name);
          }
        };
      }
    };
  }
}
