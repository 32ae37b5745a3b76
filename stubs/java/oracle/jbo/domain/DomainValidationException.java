package oracle.jbo.domain;

/* Stand-in for the business-components framework: a value that a domain refuses. */
public class DomainValidationException extends RuntimeException {
  public DomainValidationException(String message) {
    super(message);
  }
}
