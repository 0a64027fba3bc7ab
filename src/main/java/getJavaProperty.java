/*
 * Answers an installer query for one Java property: reads the oracleHome and propertyName inputs,
 * returns JDKQueryUtils.getProperty's result, and turns a GdrException into an OiilQueryException
 * carrying the property name and cause message.
 */
import com.oracle.cie.gdr.utils.GdrException;

import java.util.Vector;

import oracle.sysman.nextgen.utils.JDKQueryUtils;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class getJavaProperty implements OiilQuery{

	public Object performQuery(Vector inputs) throws OiilQueryException{
		String oracleHome = (String)retItem(inputs, "oracleHome");
		String propertyName = (String)retItem(inputs, "propertyName");

		try {
			return JDKQueryUtils.getProperty(oracleHome, propertyName);
		} catch (GdrException e) {
			throw new OiilQueryException("GdrException", "An error ocurred while obtaining property " + propertyName +": \n" + e.getMessage(), 0);
		}
	}
	
	private Object retItem(Vector inputs, String param){
		int pos = OiixVectorOps.vectIndexOf(inputs, param);
		// A missing input yields null, which is passed on unchanged.
		if(pos == -1)
			return null;
		OiilActionInputElement aie = (OiilActionInputElement)inputs.elementAt(pos);
		return aie.getObject();
	}
	
}
