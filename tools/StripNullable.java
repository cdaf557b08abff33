// Build tool: copies the framework classes (android.*), those that carry android.annotation
// nullability annotations without them, so that Kotlin reads framework types as platform types, as it does
// against the SDK's android.jar. Run: java -cp asm.jar tools/StripNullable.java <android-all.jar> <outdir>
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.TypePath;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StripNullable {
    static boolean nullability(String desc) {
        return desc.equals("Landroid/annotation/Nullable;") || desc.equals("Landroid/annotation/NonNull;");
    }

    public static void main(String[] args) throws Exception {
        File out = new File(args[1]);
        int count = 0;
        try (ZipFile zip = new ZipFile(args[0])) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (!e.getName().startsWith("android/") || !e.getName().endsWith(".class")) continue;
                byte[] bytes;
                try (InputStream in = zip.getInputStream(e)) {
                    bytes = in.readAllBytes();
                }
                File f = new File(out, e.getName());
                f.getParentFile().mkdirs();
                if (!new String(bytes, "ISO-8859-1").contains("Landroid/annotation/N")) {
                    // nested classes must sit beside their outer class: copy the rest unchanged
                    Files.write(f.toPath(), bytes);
                    continue;
                }
                ClassWriter cw = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, cw) {
                    @Override
                    public MethodVisitor visitMethod(int a, String n, String d, String s, String[] x) {
                        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(a, n, d, s, x)) {
                            @Override
                            public AnnotationVisitor visitAnnotation(String desc, boolean v) {
                                return nullability(desc) ? null : super.visitAnnotation(desc, v);
                            }

                            @Override
                            public AnnotationVisitor visitParameterAnnotation(int p, String desc, boolean v) {
                                return nullability(desc) ? null : super.visitParameterAnnotation(p, desc, v);
                            }

                            @Override
                            public AnnotationVisitor visitTypeAnnotation(int r, TypePath t, String desc, boolean v) {
                                return nullability(desc) ? null : super.visitTypeAnnotation(r, t, desc, v);
                            }
                        };
                    }

                    @Override
                    public FieldVisitor visitField(int a, String n, String d, String s, Object v) {
                        return new FieldVisitor(Opcodes.ASM9, super.visitField(a, n, d, s, v)) {
                            @Override
                            public AnnotationVisitor visitAnnotation(String desc, boolean vis) {
                                return nullability(desc) ? null : super.visitAnnotation(desc, vis);
                            }
                        };
                    }
                }, 0);
                Files.write(f.toPath(), cw.toByteArray());
                count++;
            }
        }
        System.out.println("StripNullable: " + count + " framework classes without nullability annotations -> " + out);
    }
}
