package oracle.jbo.domain;

import oracle.jbo.Transaction;

/* Stand-in for the business-components framework: a domain type: a value with rules of its own. */
public interface DomainInterface {
  Object getData();
  void setContext(DomainOwnerInterface owner, Transaction transaction, Object context);
}
