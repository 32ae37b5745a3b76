/*
 * Builds an SQL where clause, a search query string, a specials heading and a login flag from the
 * current request parameters and session. Text values go through escape or quote before they are
 * joined into SQL, and URL values are encoded as UTF-8. getWhereClause and getSrchUrl share the
 * precedence srch_value, then cid, then pid.
 */
package ralmetra;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oracle.jdeveloper.html.WebBeanImpl;

public class processParms extends WebBeanImpl
{

   // Doubles single quotes so the value can sit inside an SQL string literal
   private static String escape(String value)
   {
      return value.replace("'", "''");
   }

   // Wraps the value in an SQL string literal
   private static String quote(String value)
   {
      return "'" + escape(value) + "'";
   }

   public String getWhereClause()
   {
      // Matches every row with an id when no filter parameter is present, and is the base that the
      // advanced AND terms append to.
      String whereClause = "id is not null";
      String srchValue = request.getParameter("srch_value");
      String cid = request.getParameter("cid");
      String pid = request.getParameter("pid");
      String gift = request.getParameter("gift");
      String onSale = request.getParameter("onsale");
      String advSrch = request.getParameter("advsrch");
      String advSrchValue = request.getParameter("advsrch_value");
      String advCatSel = request.getParameter("advcatsel");
      String advPriceSel = request.getParameter("advpricesel");
      String advPrice = request.getParameter("advprice");

      // Only the first present parameter among srch_value, cid, pid, gift and onsale is used.
      if ( srchValue != null)
      {
         // The value is uppercased before escaping so the match ignores case; for O'Brien the
         // clause becomes ( upper(description) like '%O''BRIEN%' OR upper(name) like '%O''BRIEN%'
         // ).
         String upperSrchValue = escape(srchValue.toUpperCase());
         whereClause = "( upper(description) like '%" + upperSrchValue + "%'";
         whereClause += " OR upper(name) like '%" + upperSrchValue + "%' )";
      }
      else if ( cid != null)
      {
         whereClause = "category_id=" + quote(cid);
      }
      else if ( pid != null)
      {
         whereClause = "id=" + quote(pid);
      }
      else if( gift != null)
      {
         whereClause= "price<=" + quote(gift);
      }
      else if( onSale != null)
      {
         whereClause = "onhand>="+ quote(onSale);
      }

      // A present advsrch_value replaces the clause built so far, while the category and price
      // terms are appended with AND to whatever clause exists.
      if( advSrch != null)
      {
         if( advSrchValue != null)
         {
            String upperSrchValue = escape(advSrchValue.toUpperCase());
            whereClause = "( upper(description) like '%" + upperSrchValue + "%'";
            whereClause += " OR upper(name) like '%" + upperSrchValue + "%' ) ";
         }
         if( advCatSel != null && !advCatSel.equals(""))
         {
            whereClause += " AND category_id = " + quote(advCatSel) + " ";
         }
         // advprice is used only when advpricesel is equals, lowerbound or upperbound; any other
         // selector adds nothing.
         if( advPriceSel != null && !advPriceSel.equals("") )
         {
            if(advPriceSel.equals("equals"))
            {
               if( advPrice != null && !advPrice.equals(""))
               {
                  whereClause += " AND price = '" + escape(advPrice) + "' ";
               }
            }
            else if( advPriceSel.equals("lowerbound"))
            {
               if( advPrice != null && !advPrice.equals(""))
               {
                  whereClause += " AND price >= '" + escape(advPrice) + "' ";
               }
            }
            else if( advPriceSel.equals("upperbound"))
            {
               if( advPrice != null && !advPrice.equals(""))
               {
                  whereClause += " AND price <= '" + escape(advPrice) + "' ";
               }
            }
         }

      }

      return whereClause;
   }

   public String getSpecialsType()
   {
      String specialsType = "";
      String gift = request.getParameter("gift");
      String onSale = request.getParameter("onsale");
      // gift wins when both are non-empty; with neither, the heading is the empty string.
      if( gift != null && !gift.equals("") )
      {
         specialsType = "Online Order Gift Ideas";
      }
      else if( onSale != null && !onSale.equals("") )
      {
         specialsType = "Online Orders OnSale! Items";
      }
      return specialsType;
   }

   public String getSrchValue()
   {
      String srchValue = request.getParameter("srch_value");
      if (srchValue == null)
      {
        return "";
      }
      else
      {
         return srchValue;
      }
   }

   public String getSrchUrl() throws UnsupportedEncodingException
   {
      String srchValue = request.getParameter("srch_value");
      String cid = request.getParameter("cid");
      String pid = request.getParameter("pid");
      String params = "";

      // gift, onsale and the advanced parameters are not carried over; with none present the
      // result is empty rather than a lone question mark.
      if ( srchValue != null)
      {
         params = "?srch_value=" + URLEncoder.encode(srchValue, "UTF-8");
      }
      else if ( cid != null)
      {
         params = "?cid=" + URLEncoder.encode(cid, "UTF-8");
      }
      else if ( pid != null)
      {
         params = "?pid=" + URLEncoder.encode(pid, "UTF-8");
      }
      return params;
   }

   public String loggedIn()
   {
    // Returns the stored session string unchanged, or FALSE when the attribute is absent.
    String isLoggedIn = (String) session.getValue("isloggedin");
	if( isLoggedIn != null )
		return isLoggedIn;
	else
		return "FALSE";
   }
}
