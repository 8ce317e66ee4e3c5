/*
 * Loads the default Jetifier config, builds a processor from it, pairs command-line arguments into
 * input/output file mappings, and runs one transform over all of them.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites android.support references to AndroidX in AARs/JARs: Jetify in1 out1 [in2 out2 ...]. */
public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor p = Processor.Companion.createProcessor3(config,
                false /* reversedMode */, false /* rewritingSupportLib */,
                true /* useFallbackIfTypeIsMissing */, false /* allowAmbiguousPackages */,
                true /* stripSignatures */, null /* dataBindingVersion */);
        Set<FileMapping> m = new HashSet<>();
        // Arguments are read in pairs, so with an odd count the trailing argument is ignored; for
        // example, three arguments yield one mapping.
        for (int i = 0; i + 1 < args.length; i += 2) m.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        p.transform2(m, true, false);
    }
}
