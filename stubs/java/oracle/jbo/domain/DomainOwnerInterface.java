package oracle.jbo.domain;

/* Stand-in for the business-components framework: the owner of a domain value. */
public interface DomainOwnerInterface {
}
