package oracle.jbo.domain;

import java.sql.Timestamp;

import oracle.sql.DATE;

/* Stand-in for the business-components framework: the Date domain over the database's DATE. */
public class Date extends DATE {
  public Date(Timestamp value) {
    super(value);
  }
}
