package OnlineOrders;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the business entity Customer. It contains generated code for working with the 
entity attributes. Each attribute has the corresponding ID constant generated to hold the attribute index, an 
get method, a set method and possible other methods used for entity attributes. 
</pre>
***************************************************************************************************
*/
public class CustomerImpl extends EntityImpl 
{
  /*%-- Begin Attribute IDs --%*/
  /** 
    Used to access attribute Id. 
  */
  protected static final int ID = 0;
  /** 
    Used to access attribute Firstname. 
  */
  protected static final int FIRSTNAME = 1;
  /** 
    Used to access attribute Lastname. 
  */
  protected static final int LASTNAME = 2;
  /** 
    Used to access attribute Username. 
  */
  protected static final int USERNAME = 3;
  /** 
    Used to access attribute Password. 
  */
  protected static final int PASSWORD = 4;
  /** 
    Used to access attribute Address. 
  */
  protected static final int ADDRESS = 5;
  /** 
    Used to access attribute status. 
  */
  protected static final int STATUS = 6;
  /** 
    Used to access attribute Email. 
  */
  protected static final int EMAIL = 7;
  /** 
    Used to access attribute Ord. 
  */
  protected static final int ORD = 8;
  /*%-- End Attribute IDs --%*/

  /*%-- Begin entity definition --%*/
  private static EntityDefImpl mDefinitionObject;

  /** 
    This method is used to get a reference to the EntityDef.
    @return the entity definition
  */
  public synchronized static EntityDefImpl getDefinitionObject()
  {
     // The definition is looked up once by its full name and cached. synchronized keeps concurrent
     // first calls from racing on the shared static field.
     if (mDefinitionObject == null)
     {
       mDefinitionObject = EntityDefImpl.findDefObject("OnlineOrders.Customer");
     }
     return mDefinitionObject;
  }
  /*%-- End entity definition --%*/

  /*%-- Begin Attribute Accessors --%*/
  /*-- Begin attribute accessors for Id --*/

  /** 
    This method is used to get the value for the attribute Id.
    @return the value for Id
  */
  public Number getId()
  {
    // The constants ID through ORD (0 to 8) index attributes by position in the entity definition.
    // Reordering attributes there without renumbering here makes every accessor read the wrong
    // slot.
    return (Number)getAttributeInternal(ID);
  }
  /** 
    This method is used to set the value for the attribute Id.
    @param value the new value for Id
  */
  public  void setId(Number value)
  {
    setAttributeInternal(ID, value );
  }
  /*-- Begin attribute accessors for Firstname --*/

  /** 
    This method is used to get the value for the attribute Firstname.
    @return the value for Firstname
  */
  public String getFirstname()
  {
    return (String)getAttributeInternal(FIRSTNAME);
  }
  /** 
    This method is used to set the value for the attribute Firstname.
    @param value the new value for Firstname
  */
  public  void setFirstname(String value)
  {
    setAttributeInternal(FIRSTNAME, value );
  }
  /*-- Begin attribute accessors for Lastname --*/

  /** 
    This method is used to get the value for the attribute Lastname.
    @return the value for Lastname
  */
  public String getLastname()
  {
    return (String)getAttributeInternal(LASTNAME);
  }
  /** 
    This method is used to set the value for the attribute Lastname.
    @param value the new value for Lastname
  */
  public  void setLastname(String value)
  {
    setAttributeInternal(LASTNAME, value );
  }
  /*-- Begin attribute accessors for Username --*/

  /** 
    This method is used to get the value for the attribute Username.
    @return the value for Username
  */
  public String getUsername()
  {
    return (String)getAttributeInternal(USERNAME);
  }
  /** 
    This method is used to set the value for the attribute Username.
    @param value the new value for Username
  */
  public  void setUsername(String value)
  {
    setAttributeInternal(USERNAME, value );
  }
  /*-- Begin attribute accessors for Password --*/

  /** 
    This method is used to get the value for the attribute Password.
    @return the value for Password
  */
  public String getPassword()
  {
    return (String)getAttributeInternal(PASSWORD);
  }
  /** 
    This method is used to set the value for the attribute Password.
    @param value the new value for Password
  */
  public  void setPassword(String value)
  {
    setAttributeInternal(PASSWORD, value );
  }
  /*-- Begin attribute accessors for Address --*/

  /** 
    This method is used to get the value for the attribute Address.
    @return the value for Address
  */
  public TAddress getAddress()
  {
    // The cast requires the Address attribute to hold a TAddress. A value of another type fails
    // here with ClassCastException rather than on set.
    return (TAddress)getAttributeInternal(ADDRESS);
  }
  /** 
    This method is used to set the value for the attribute Address.
    @param value the new value for Address
  */
  public  void setAddress(TAddress value)
  {
    setAttributeInternal(ADDRESS, value );
  }
  /*-- Begin attribute accessors for Status --*/

  /** 
    This method is used to get the value for the attribute Status.
    @return the value for Status
  */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }
  /** 
    This method is used to set the value for the attribute Status.
    @param value the new value for Status
  */
  public  void setStatus(String value)
  {
    setAttributeInternal(STATUS, value );
  }
  /*-- Begin attribute accessors for Email --*/

  /** 
    This method is used to get the value for the attribute Email.
    @return the value for Email
  */
  public EmailAddress getEmail()
  {
    // Email is held as an EmailAddress domain, so any non-null value set through setEmail has
    // already passed that type's format check when it was constructed.
    return (EmailAddress)getAttributeInternal(EMAIL);
  }
  /** 
    This method is used to set the value for the attribute Email.
    @param value the new value for Email
  */
  public  void setEmail(EmailAddress value)
  {
    setAttributeInternal(EMAIL, value );
  }
  /*-- Begin attribute accessors for Ord --*/

  /** 
    This method is used to get the value for the attribute Ord.
    @return the value for Ord
  */
  public RowIterator getOrd()
  {
    // Ord is a read-only accessor with no setter. It yields an iterator over related rows rather
    // than a stored column value.
    return (RowIterator)getAttributeInternal(ORD);
  }
  /*%-- End Attribute Accessors --%*/

  /*%-- Begin primary key --%*/
  /**
   * Creates a PrimaryKey object using primary key attribute values.
   * @param p1 value for attribute with name Id
   * @return the Key object
   */
  public static Key createPrimaryKey(Number p1)
  {
    // The key holds only Id, in its single position. Lookups must pass a Number of the same type
    // that getId returns.
    return new Key(new Object[] {p1});
  }
  /*%-- End primary key --%*/
}
