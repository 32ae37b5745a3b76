package oracle.jbo.domain;

/* Stand-in for the business-components framework: the identifier the database gives a row. */
public class RowID {
  private final String mId;

  public RowID(String id) {
    mId = id;
  }

  public String toString() {
    return mId;
  }
}
