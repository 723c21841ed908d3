package app.reflect;

import lambdas.Named;

public interface FunctionWithArity extends Named {
    /**
     * Number of parameters the function takes.
     */
    int getArity();
}
