/*
 * Copies every request parameter into two parallel vectors, the name into itemids and the value
 * into quantities at the same index, and reads the current order id from the session.
 */
package ralmetra;

import java.util.Enumeration;
import java.util.Vector;

import oracle.jdeveloper.html.WebBeanImpl;

public class cartParms extends WebBeanImpl
{
  public Vector itemids = new Vector();
  public Vector quantities = new Vector();
  
    public void getParms()
    {
      Enumeration names = request.getParameterNames();
      // Each call appends, so calling getParms twice on one bean repeats every pair.
      while(names.hasMoreElements())
      {
        String thisone = (String) names.nextElement();
        itemids.addElement(thisone);
        quantities.addElement(request.getParameter(thisone));
      }
    }

  public String getOrdId()
  {
    String num = (String) session.getValue("ORDID");
    if( num == null || num.equals("CANCEL") )
    {
      return null;
    }
    else
    {
      return num;
    }
  }

}
