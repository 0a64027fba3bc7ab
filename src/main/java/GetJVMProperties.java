/*
 * Reads the system properties of another Java installation by running its java executable on
 * PrintJVMProperties and parsing what that program prints. getAllJVMProperties builds the command,
 * with determineLocation supplying the classpath entry. getCommandOutput runs it through
 * getOutput, where two InputStreamCleaner threads drain stdout and stderr into separate buffers.
 * The printed Properties text is cut into key=value pairs and loaded into a new Properties.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

public class GetJVMProperties {
	
	
	private static final String JVM_PROPERTIES_CLASS_NAME = "PrintJVMProperties";
	
	/**
	 * Gets all JVM Properties from java location passed as input parameter
	 * @param javaLoc
	 * @return
	 */
	public static Properties getAllJVMProperties( String javaLoc){
		
		String[] command = { javaLoc, "-cp", determineLocation(), JVM_PROPERTIES_CLASS_NAME }; //$NON-NLS-1$
		
		String allProp = getCommandOutput( command, false );
		// Blank stdout gets one more stdout attempt, then a last run that reads stderr instead;
		// each attempt starts a new process.
		if ( allProp == null || allProp.trim().length() == 0){
			allProp = getCommandOutput( command, false );
			if ( allProp == null || allProp.trim().length() == 0){
				allProp = getCommandOutput( command, true );
			}
		}
		Properties properties = new Properties();
		if ( allProp != null && allProp.length() > 2 ){
			// Drops the leading '{' and the trailing '}' plus the newline getOutput appends: for
			// "{a=1, b=2}" and a newline (length 11), substring(1, 9) leaves "a=1, b=2".
			allProp = allProp.substring(1, allProp.length() -2 );
			String[] propValArr = allProp.split(","); //$NON-NLS-1$
			if ( propValArr != null ){
				for( String s: propValArr ){
					String[] splittedVal = s.trim().split("=");
					// A piece with no '=', several '=' or an empty value does not split into
					// exactly two parts and is skipped.
					if ( splittedVal.length == 2 ){
						properties.put( splittedVal[0], splittedVal[1]);
					}
				}
			}
		}
		return properties;
	}
	

	/**
	 * Finds location of jdk query jar, and if not found, will get current one
	 * @return
	 */
	private static String determineLocation(){
		
		String bootstrapDir = System.getProperty("BOOTSTRAP_DIR");
		// Preferred classpath entry: a fixed jar under the BOOTSTRAP_DIR system property, used
		// only if that file exists.
		File queriesJarFile = new File(bootstrapDir+"/nginst/modules/oui-libraries_12.0.0.0/jdkGeneralQueries.jar");
		if ( queriesJarFile.exists() ){
			return queriesJarFile.getAbsolutePath();
		}
		
		
		// Otherwise this class's load location becomes a path: on a non-Windows host,
		// jar:file:/opt/x/a.jar!/GetJVMProperties.class ends as /opt/x/a.jar.
		URL url = GetJVMProperties.class.getResource("/GetJVMProperties.class");
		String bootstrap = "";
		if (url != null){
			bootstrap= url.toString();
			if ( bootstrap != null ){
				bootstrap = bootstrap.replaceAll("/GetJVMProperties.class", "");
				bootstrap = bootstrap.replaceAll("!", "");
				if ( bootstrap.endsWith("+") ){
					bootstrap = bootstrap.substring(0, bootstrap.length() -1 );
				}
				if ( bootstrap.endsWith("/") ){
					bootstrap = bootstrap.substring(0, bootstrap.length() -1 );
				}
				
				if ( System.getProperty("os.name").toLowerCase().startsWith("win")  ){ //$NON-NLS-1$ //$NON-NLS-2$
					// On Windows the slash after file: goes too, so file:/C:/dir becomes C:/dir.
					bootstrap = bootstrap.replaceAll("file:/", "");
				} else {
					bootstrap = bootstrap.replaceAll("file:", "");
				}
				
				bootstrap = bootstrap.replaceAll("jar:", "");
				// Plus signs are escaped first because URLDecoder would turn them into spaces.
				return URLDecoder.decode(bootstrap.replace("+", "%2B"), StandardCharsets.UTF_8);
				
			}
			
		}
		return null;
	}
	
	
	  
    private static String getOutput( String [] commandArray, boolean getFromErrorStream ) throws IOException, InterruptedException{
        
        Runtime runtime = Runtime.getRuntime();
        Process process = runtime.exec( commandArray, null, null);
        StringBuffer outBuffer = new StringBuffer();
        StringBuffer errBuffer = new StringBuffer();
        
        // Drain stdout and stderr on separate threads so the child process cannot block on a full pipe.
        
        Thread t_in  
          = new Thread( new InputStreamCleaner ( process.getInputStream(), outBuffer ) );
        Thread t_err 
          = new Thread( new InputStreamCleaner ( process.getErrorStream(), errBuffer ) );
        
        t_in.start();
        t_err.start();
        // Joining both readers after the process exits ensures all output is buffered before one
        // buffer is returned.
        process.waitFor();
        t_in.join();
        t_err.join();
        
        if ( getFromErrorStream ){
        	return errBuffer.toString();
        }
        return outBuffer.toString();
    }
    
    
    
    /**
     * Returns null, after logging, when running the process throws; the caller treats that like
     * empty output.
     */
    private static String getCommandOutput( String[] command, boolean getFromErrorStream ){
        String output = null;
        try
        {
        	output = getOutput( command, getFromErrorStream );
        }
        catch ( IOException e ) {
        	OiiolTextLogger.appendException(e);
        }
        catch (InterruptedException e) {
        	OiiolTextLogger.appendException(e);
        }
        return output;
    }
  
    
	  
    public static class InputStreamCleaner implements Runnable{
        
        private BufferedReader outputReader     = null;
        private StringBuffer stBuff             = null;
        
        public InputStreamCleaner( InputStream in, StringBuffer stBuff ){
          outputReader  = new BufferedReader(new InputStreamReader( in ) );
          this.stBuff   = stBuff;
        }
        
        @Override
        public void run()
        {
          try
          {
              String line = null;
              // readLine strips the platform line ending, so every stored line ends with a plain
              // newline.
              while ( (line = outputReader.readLine()) != null )
              {
                  stBuff.append ( line );
                  stBuff.append ( "\n" );
              }
          }
          catch (IOException e) {
        	  OiiolTextLogger.appendException(e);
          }
        }
    }
}
