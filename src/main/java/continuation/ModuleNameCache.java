/*
 * Holds three reflective lookups used in sequence: class to module, module to descriptor,
 * descriptor to name. All three are set together once and never change.
 */
package continuation;

import java.lang.reflect.Method;

/**
 * The reflective methods that read a class's module name: Class.getModule, Module.getDescriptor
 * and ModuleDescriptor.name. All null where the platform has none.
 */
public final class ModuleNameCache {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    public ModuleNameCache(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
