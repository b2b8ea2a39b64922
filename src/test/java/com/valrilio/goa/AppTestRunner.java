package com.valrilio.goa;

import javax.net.ssl.SSLContext;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the tests under Robolectric with the API stand-in (package stub) and Gson, which its
 * requests and replies are made of, loaded outside the Android sandbox, so one server serves
 * every test and the tests read its JSON. The JDK's TLS tables are built before
 * Robolectric puts Conscrypt first among the security providers, which the server's TLS
 * cannot use.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        try {
            SSLContext.getDefault().createSSLEngine();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
