/*
 * Prints, as JSON, the user that QSSO returns for the first argument.
 */
import com.alibaba.fastjson.JSON;
import com.vallalia.security.QSSO;

public class Example {
    public static void main(String[] args) {
        System.out.println(JSON.toJSONString(QSSO.getQUser(args[0])));
    }
}
