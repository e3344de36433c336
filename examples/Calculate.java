import java.math.BigDecimal;

import org.melteno.jexpression.JECompiler;
import org.melteno.jexpression.JEContext;

/**
 * Compiles the first argument, sets the name=value pairs that follow as variables and prints the
 * value.
 */
public class Calculate {
    public static void main(String[] args) {
        JEContext ctx = new JEContext();
        for(int i=1;i<args.length;i++) {
            String[] pair = args[i].split("=");
            ctx.setValue(pair[0], new BigDecimal(pair[1]));
        }
        System.out.println(JECompiler.compile(args[0]).calculate(ctx));
    }
}
