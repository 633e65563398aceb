/*
 * A Robolectric runner whose host has the Google Play services stand-in (GooglePlayServicesHost), the
 * PDF renderer stand-in (ShadowPdfRenderer) and the phone's side of Facebook Login (host.facebook): every
 * test gets their shadows, as if named in @Config(shadows = ...), and the device's video decoder
 * (host.media.DeviceDecoders).
 */
package host.gms;

import host.media.DeviceDecoders;
import host.pdf.ShadowPdfRenderer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Arrays;

public class GooglePlayServicesHostRunner extends RobolectricTestRunner {

    static final Class<?>[] SHADOWS = {ShadowSafetyNetClient.class, ShadowGoogleSignInClient.class, ShadowRpc.class,
            ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, host.facebook.ShadowLoginManager.class};

    public GooglePlayServicesHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (Class<?> shadow : SHADOWS) {
            builder.addInstrumentedClass(shadow.getAnnotation(Implements.class).value().getName());
        }
        return builder.build();
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        Class<?>[] all = Arrays.copyOf(shadows, shadows.length + SHADOWS.length);
        System.arraycopy(SHADOWS, 0, all, shadows.length, SHADOWS.length);
        return all;
    }

    /** The device's video decoder, in the codec list that Robolectric resets for each test (in the test's class loader). */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ReflectionHelpers.callStaticMethod(sandbox.bootstrappedClass(DeviceDecoders.class), "install");
    }
}
