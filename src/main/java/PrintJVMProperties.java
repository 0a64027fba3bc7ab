/**
 * Prints this JVM's system properties as one Properties.toString line.
 */
public class PrintJVMProperties {
	public static void main(String[] args) {
		System.out.println(System.getProperties());
	}
}
