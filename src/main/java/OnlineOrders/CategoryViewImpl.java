package OnlineOrders;

import oracle.jbo.server.ViewObjectImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the view object CategoryView. 
</pre>
***************************************************************************************************
*/
public class CategoryViewImpl extends ViewObjectImpl 
{
  /*%-- Begin custom exportable methods --%*/

  public void sampleCategory1ViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleCategory1ViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  public void sampleCategoryViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleCategoryViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  /*%-- End custom exportable methods --%*/

}
