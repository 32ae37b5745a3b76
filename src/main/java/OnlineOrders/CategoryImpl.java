package OnlineOrders;

import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the business entity Category. It contains generated code for working with the 
entity attributes. Each attribute has the corresponding ID constant generated to hold the attribute index, an 
get method, a set method and possible other methods used for entity attributes. 
</pre>
***************************************************************************************************
*/
public class CategoryImpl extends EntityImpl 
{
  /*%-- Begin Attribute IDs --%*/
  /** 
    Used to access attribute Id. 
  */
  protected static final int ID = 0;
  /** 
    Used to access attribute Name. 
  */
  protected static final int NAME = 1;
  /** 
    Used to access attribute RowID. 
  */
  protected static final int ROWID = 2;
  /*%-- End Attribute IDs --%*/

  /*%-- Begin entity definition --%*/
  private static EntityDefImpl mDefinitionObject;

  /** 
    This method is used to get a reference to the EntityDef.
    @return the entity definition
  */
  public synchronized static EntityDefImpl getDefinitionObject()
  {
     // The definition is looked up once by its full name and cached in the static field.
     // synchronized keeps concurrent first calls from racing on that shared field.
     if (mDefinitionObject == null)
     {
       mDefinitionObject = EntityDefImpl.findDefObject("OnlineOrders.Category");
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
    // Each index constant must match the attribute's position in the entity definition. The cast
    // assumes the stored value is a Number.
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
  /*-- Begin attribute accessors for Name --*/

  /** 
    This method is used to get the value for the attribute Name.
    @return the value for Name
  */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }
  /** 
    This method is used to set the value for the attribute Name.
    @param value the new value for Name
  */
  public  void setName(String value)
  {
    setAttributeInternal(NAME, value );
  }
  /*-- Begin attribute accessors for RowID --*/

  /** 
    This method is used to get the value for the attribute RowID.
    @return the value for RowID
  */
  public RowID getRowID()
  {
    // RowID has only a getter, so this class offers no way to assign it.
    return (RowID)getAttributeInternal(ROWID);
  }
  /*%-- End Attribute Accessors --%*/
}
