package oracle.jbo;

/* Stand-in for the business-components framework: the unchecked exception of a failed call. */
public class JboException extends RuntimeException {
  public JboException(Throwable cause) {
    super(cause);
  }
}
