package oracle.jbo;

/* Stand-in for the business-components framework: an application module: named view objects over one transaction. */
public interface ApplicationModule extends ComponentObject {
  ViewObject findViewObject(String name);
  Transaction getTransaction();
}
