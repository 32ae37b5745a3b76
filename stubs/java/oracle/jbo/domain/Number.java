package oracle.jbo.domain;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.sql.NUMBER;

/* Stand-in for the business-components framework: the Number domain over the database's NUMBER. */
public class Number extends NUMBER {
  public Number() {
    super(0);
  }

  public Number(int value) {
    super(value);
  }

  public Number(double value) throws SQLException {
    super(value);
  }

  public Number(BigDecimal value) throws SQLException {
    super(value);
  }

  public long longValue() {
    try {
      return super.longValue();
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    }
  }

  public String toString() {
    return stringValue();
  }
}
