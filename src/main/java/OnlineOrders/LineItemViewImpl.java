package OnlineOrders;

import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the view object LineItemView. 
</pre>
***************************************************************************************************
*/
public class LineItemViewImpl extends ViewObjectImpl 
{
  /*%-- Begin customizable section --%*/

    // When Quantity, Price or Discount changed, LineTotal is reported as changed too.
    protected void notifyRowUpdated(ViewRowSetImpl rowSet, Row[] tableRows, int[] attributeIndices) {
            int LineTotal;
            int []  allattributeIndices;
             int recalcLineTotal;
            recalcLineTotal = 0;
            // One extra slot is reserved for LineTotal. This array replaces the caller's indices
            // only if one of the three source attributes changed.
            allattributeIndices = new int [attributeIndices.length+1];
            int i;
            // An attribute missing from this view gets index -1 and matches no reported index.
            int Quantity = getAttributeIndexOf("Quantity");
            int Price = getAttributeIndexOf("Price");
            int Discount = getAttributeIndexOf("Discount");
            LineTotal = getAttributeIndexOf("LineTotal");
            // All original indices are copied in order, while checking whether any of them affects
            // the computed total.
            for (i = 0; i < (attributeIndices.length); i++) {
              if (attributeIndices[i] == Quantity || 
                      attributeIndices[i] == Price || 
                      attributeIndices[i] == Discount) 
                recalcLineTotal = 1;
              allattributeIndices[i] = attributeIndices[i];
              
            }
            // LineTotal is derived in the entity getter and never set directly, so it would never
            // be reported as changed. Appending it makes listeners refresh the displayed total.
            if (recalcLineTotal == 1) {
              allattributeIndices[attributeIndices.length] = LineTotal;
              attributeIndices = allattributeIndices;
            }
            super.notifyRowUpdated(rowSet, tableRows, attributeIndices);
          }

  /*%-- End customizable section --%*/

  /*%-- Begin custom exportable methods --%*/

  public void sampleLineItem1ViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleLineItem1ViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  public void sampleLineItemViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleLineItemViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  /*%-- End custom exportable methods --%*/

}
