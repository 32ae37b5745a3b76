package OnlineOrders;

import oracle.jbo.server.ViewObjectImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the view object CustomerView. 
</pre>
***************************************************************************************************
*/
public class CustomerViewImpl extends ViewObjectImpl 
{
  /*%-- Begin custom exportable methods --%*/

  public void sampleCustomer1ViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleCustomer1ViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  public void sampleCustomerViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleCustomerViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  /*%-- End custom exportable methods --%*/

}
