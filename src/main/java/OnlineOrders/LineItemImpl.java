package OnlineOrders;

import java.sql.SQLException;

import bc4j.easySetup.InventoryItemImpl;

import oracle.jbo.Key;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.sql.NUMBER;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the business entity LineItem. It contains generated code for working with the 
entity attributes. Each attribute has the corresponding ID constant generated to hold the attribute index, an 
get method, a set method and possible other methods used for entity attributes. 
</pre>
***************************************************************************************************
*/
public class LineItemImpl extends EntityImpl 
{
  /*%-- Begin Attribute IDs --%*/
  /** 
    Used to access attribute Id. 
  */
  protected static final int ID = 0;
  /** 
    Used to access attribute Status. 
  */
  protected static final int STATUS = 1;
  /** 
    Used to access attribute Quantity. 
  */
  protected static final int QUANTITY = 2;
  /** 
    Used to access attribute Backorder. 
  */
  protected static final int BACKORDER = 3;
  /** 
    Used to access attribute ItemId. 
  */
  protected static final int ITEMID = 4;
  /** 
    Used to access attribute OrdId. 
  */
  protected static final int ORDID = 5;
  /** 
    Used to access attribute Discount. 
  */
  protected static final int DISCOUNT = 6;
  /** 
    Used to access attribute LineTotal. 
  */
  protected static final int LINETOTAL = 7;
  /** 
    Used to access attribute InventoryItem. 
  */
  protected static final int INVENTORYITEM = 8;
  /** 
    Used to access attribute Ord. 
  */
  protected static final int ORD = 9;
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
       mDefinitionObject = EntityDefImpl.findDefObject("OnlineOrders.LineItem");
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
    // The constants ID through ORD (0 to 9) index attributes by position in the entity definition
    // and must stay in that order.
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
  /*-- Begin attribute accessors for Quantity --*/

  /** 
    This method is used to get the value for the attribute Quantity.
    @return the value for Quantity
  */
  public Number getQuantity()
  {
    return (Number)getAttributeInternal(QUANTITY);
  }
  /** 
    This method is used to set the value for the attribute Quantity.
    @param value the new value for Quantity
  */
  public  void setQuantity(Number value)
  {
    setAttributeInternal(QUANTITY, value );
  }
  /*-- Begin attribute accessors for Backorder --*/

  /** 
    This method is used to get the value for the attribute Backorder.
    @return the value for Backorder
  */
  public Number getBackorder()
  {
    return (Number)getAttributeInternal(BACKORDER);
  }
  /** 
    This method is used to set the value for the attribute Backorder.
    @param value the new value for Backorder
  */
  public  void setBackorder(Number value)
  {
    setAttributeInternal(BACKORDER, value );
  }
  /*-- Begin attribute accessors for ItemId --*/

  /** 
    This method is used to get the value for the attribute ItemId.
    @return the value for ItemId
  */
  public Number getItemId()
  {
    return (Number)getAttributeInternal(ITEMID);
  }
  /** 
    This method is used to set the value for the attribute ItemId.
    @param value the new value for ItemId
  */
  public  void setItemId(Number value)
  {
    setAttributeInternal(ITEMID, value );
  }
  /*-- Begin attribute accessors for OrdId --*/

  /** 
    This method is used to get the value for the attribute OrdId.
    @return the value for OrdId
  */
  public Number getOrdId()
  {
    return (Number)getAttributeInternal(ORDID);
  }
  /** 
    This method is used to set the value for the attribute OrdId.
    @param value the new value for OrdId
  */
  public  void setOrdId(Number value)
  {
    setAttributeInternal(ORDID, value );
  }
  /*-- Begin attribute accessors for Discount --*/

  /** 
    This method is used to get the value for the attribute Discount.
    @return the value for Discount
  */
  public Number getDiscount()
  {
    return (Number)getAttributeInternal(DISCOUNT);
  }
  /** 
    This method is used to set the value for the attribute Discount.
    @param value the new value for Discount
  */
  public  void setDiscount(Number value)
  {
    setAttributeInternal(DISCOUNT, value );
  }
  /*-- Begin attribute accessors for InventoryItem --*/

  /** 
    This method is used to get the value for the attribute InventoryItem.
    @return the value for InventoryItem
  */
  public InventoryItemImpl getInventoryItem()
  {
    // InventoryItem and Ord hold related entity rows, not column values. Their setters appear
    // further down in the class.
    return (InventoryItemImpl)getAttributeInternal(INVENTORYITEM);
  }
  /*-- Begin attribute accessors for Ord --*/

  /** 
    This method is used to get the value for the attribute Ord.
    @return the value for Ord
  */
  public OrdImpl getOrd()
  {
    return (OrdImpl)getAttributeInternal(ORD);
  }
  /** 
    Returns the stored LineTotal unless the row is modified or
    no value is stored; otherwise computes price * quantity - discount.
    @return the value for LineTotal
  */
  public Number getLineTotal()
  {
    // A stored total is trusted only when the row is not modified. In that state the total
    // is always recomputed, so pending edits to quantity, price or discount show up before
    // posting.
    if( (getPostState() != STATUS_MODIFIED) 
        && (getAttributeInternal(LINETOTAL) != null)  )
    {
      return (Number)getAttributeInternal(LINETOTAL);
    }
    try   
    {
      // A missing quantity, inventory item, price or discount counts as 0. With no inventory item
      // the result is therefore minus the discount.
      NUMBER qty = this.getQuantity();
      double dqty = qty != null?qty.doubleValue():0; 
    
      InventoryItemImpl iit = this.getInventoryItem();
      NUMBER price = iit != null?iit.getPrice():null;
      double dprice = price != null?price.doubleValue():0;
    
      NUMBER discount = this.getDiscount();
      double ddiscount = discount != null?discount.doubleValue():0;
      
      // Worked example: price 12.5, quantity 3 and discount 5 gives 12.5*3-5 = 32.5. The
      // arithmetic is done in double, so results can carry binary rounding.
      return new Number((dprice * dqty )-ddiscount);
    }
    catch(SQLException e)   
    {
      e.printStackTrace();
    }
    // Reached only when building the Number throws SQLException. The trace is printed and a
    // default-constructed Number is returned instead of a computed total.
    return new Number();
  }

  /** 
    This method is used to set the value for the attribute InventoryItem.
    @param value the new value for InventoryItem
  */
  public void setInventoryItem(InventoryItemImpl value)
  {
    setAttributeInternal(INVENTORYITEM, value );
  }

  /*%-- Begin primary key --%*/
  /**
   * Creates a PrimaryKey object using primary key attribute values.
   * @param p1 value for attribute with name Id
   * @return the Key object
   */
  public static Key createPrimaryKey(Number p1)
  {
    // The key holds only Id, in its single position. It must be a Number of the same type that
    // getId returns.
    return new Key(new Object[] {p1});
  }
  /*%-- End primary key --%*/

  /** 
    This method is used to set the value for the attribute Ord.
    @param value the new value for Ord
  */
  public void setOrd(OrdImpl value)
  {
    setAttributeInternal(ORD, value );
  }
  /*%-- End Attribute Accessors --%*/
}
