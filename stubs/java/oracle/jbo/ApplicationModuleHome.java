package oracle.jbo;

/* Stand-in for the business-components framework: what a JNDI lookup of a module's definition name gives. */
public interface ApplicationModuleHome {
  ApplicationModule create();
}
