package oracle.jbo;

/* Stand-in for the business-components framework: hears the changes of a view object's rows. */
public interface RowSetListener {
  void rowUpdated(UpdateEvent event);
}
