package OnlineOrders;

import oracle.jbo.server.ViewObjectImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the view object CustomerStatusView. 
</pre>
***************************************************************************************************
*/
public class CustomerStatusViewImpl extends ViewObjectImpl 
{
  /*%-- Begin custom exportable methods --%*/

  public void sampleCustomerStatusViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleCustomerStatusViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  /*%-- End custom exportable methods --%*/

}
