package oracle.jbo;

/* Stand-in for the business-components framework: names of the JNDI environment that makes modules. */
public interface JboContext {
  String JBO_CONTEXT_FACTORY = "oracle.jbo.common.JboInitialContextFactory";
  String DEPLOY_PLATFORM = "jbo.deployplatform";
}
