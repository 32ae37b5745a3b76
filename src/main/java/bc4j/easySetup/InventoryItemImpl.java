package bc4j.easySetup;

import oracle.jbo.Key;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.ord.im.OrdImageDomain;

/**
 * Class:  InventoryItemImpl
 */
public class InventoryItemImpl extends EntityImpl  
{
  protected static final int ID = 0;
  protected static final int NAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int IMAGE = 3;
  protected static final int PRICE = 4;
  protected static final int ONHAND = 5;
  protected static final int SUPPLIERID = 6;
  protected static final int CATEGORYID = 7;


  private static EntityDefImpl mDefinitionObject;

  /*
   * This is the default constructor (do not remove)
   */
  public InventoryItemImpl()
  {
  }

  /*
   * Gets the InventoryItem entity definition object.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = EntityDefImpl.findDefObject("bc4j.easySetup.InventoryItem");
    }
    return mDefinitionObject;
  }

  /*
   * Gets the attribute value for the Number using the alias name Id
   */
  public oracle.jbo.domain.Number getId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ID);
  }   

  /*
   * Sets <code>value</code> as attribute value for Id using the LOVAlias <code>ID</code>.
   */
  public void setId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(ID, value);
  }

  /*
   * Gets the attribute value for the String using the alias name Name
   */
  public String getName() 
  {
    return (String)getAttributeInternal(NAME);
  }

  /*
   * Sets <code>value</code> as attribute value for Name using the alias name Name.
   */
  public void setName(String value) 
  {
    setAttributeInternal(NAME, value);
  }

  /*
   * Gets the attribute value for the String using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /*
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /*
   * Gets the attribute value for the OrdImageDomain using the alias name Image
   */
  public OrdImageDomain getImage() {
    return (OrdImageDomain)getAttributeInternal(IMAGE);
  }

  /*
   * Sets <code>value</code> as attribute value for Image using the alias name Image
   */
  public void setImage(OrdImageDomain value) 
  {
    setAttributeInternal(IMAGE, value);
  }

  /*
   * Gets the attribute value for the Number using the alias name Price
   */
  public oracle.jbo.domain.Number getPrice() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRICE);
  }   

  /*
   * Sets <code>value</code> as attribute value for Price using the LOVAlias <code>Price</code>.
   */
  public void setPrice(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(PRICE, value);
  }

  /*
   * Gets the attribute value for the Number using the alias name Onhand
   */
  public oracle.jbo.domain.Number getOnhand() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ONHAND);
  }   

  /*
   * Sets <code>value</code> as attribute value for Onhand using the LOVAlias <code>Onhand</code>.
   */
  public void setOnhand(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(ONHAND, value);
  }

  /*
   * Gets the attribute value for the Number using the alias name SupplierId
   */
  public oracle.jbo.domain.Number getSupplierId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERID);
  }   

  /*
   * Sets <code>value</code> as attribute value for SupplierId using the LOVAlias <code>SupplierId</code>.
   */
  public void setSupplierId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(SUPPLIERID, value);
  }

  /*
   * Gets the attribute value for the Number using the alias name CategoryId
   */
  public oracle.jbo.domain.Number getCategoryId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CATEGORYID);
  }   

  /*
   * Sets <code>value</code> as attribute value for CategoryId using the alias name CategoryId.
   */
  public void setCategoryId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CATEGORYID, value);
  }

  /*
   * Creates a Key object based on given key constituents.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number id) 
  {
    return new Key(new Object[] { id });
  }
}
