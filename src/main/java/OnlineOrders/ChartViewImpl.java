package OnlineOrders;

import oracle.jbo.server.ViewObjectImpl;

/*!
***************************************************************************************************
<pre>
Description:  
This class contains generated code for the view object ChartView. 
</pre>
***************************************************************************************************
*/
public class ChartViewImpl extends ViewObjectImpl 
{
  /*%-- Begin custom exportable methods --%*/

  public void sampleChartViewImplExportable()
  {
    //Add your implementation here
  }

  public void sampleChartViewImplExportable2(String param1, String param2)
  {
    //Add your implementation here
  }

  /*%-- End custom exportable methods --%*/

}
