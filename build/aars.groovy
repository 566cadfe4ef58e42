// Run by gmavenplus-plugin in the `initialize` phase (dependencies are already resolved then).
//
// 1. Unpacks every <type>aar</type> dependency into target/aars/<groupId>__<artifactId>/.
// 2. Points the resolved Maven Artifact at that AAR's classes.jar and gives it an ArtifactHandler
//    that is "addedToClasspath". MavenProject.get{Compile,Test}ClasspathElements() then list one
//    classes.jar per AAR, so kotlin-maven-plugin (compile, kapt), maven-compiler-plugin and surefire
//    all see the AAR classes without any further configuration.
// 3. Rewrites the unpacked res/ so that Debian's aapt (Android 10, API 29 framework) accepts it:
//    - <macro> (aapt2 >= AGP 7 feature): definitions removed, @macro/x references inlined
//    - <id name="x"/>                 -> <item type="id" name="x"/>   (aapt1 only knows <item>)
//    - <attr format=".." name="android:x"/> -> <attr name="android:x"/> (no redefinition of framework attrs)
//    - <dimen name="x">30%</dimen>    -> <item name="x" type="dimen" format="fraction">30%</item>
//    - @id/x in res/layout*           -> @+id/x                       (aapt1 wants ids declared first)
//    - res/*-v30 ... -v39 directories removed (they reference API 30+ framework resources)
//    - <attr name="android:x"/> inside declare-styleable where android:x is newer than the framework-res.apk
//      -> <attr name="android_x" format="float|..."/>, which yields the same R.styleable field name
//         (Foo_android_x) that the precompiled library code reads.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def root = new File(project.build.directory, 'aars')
def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.addedToClasspath = true
onClasspath.language = 'java'

// (also an AAR served under a .jar name, e.g. CrunchyCalendar 1.1.0)
def aars = project.artifacts.findAll { a ->
    a.type == 'aar' || (a.type == 'jar' && new ZipFile(a.file).withCloseable { it.getEntry('classes.jar') != null })
}
def stamp = new File(root, '.unpacked-from')
def wanted = aars.collect { it.file.path }.sort().join('\n')
boolean fresh = !stamp.exists() || stamp.text != wanted
if (fresh) {                                  // all or nothing: macros may cross AARs
    root.deleteDir(); root.mkdirs()
    aars.each { a ->
        def dir = new File(root, a.groupId + '__' + a.artifactId)
        new ZipFile(a.file).withCloseable { z ->
            z.entries().findAll { !it.directory }.each { e ->
                def f = new File(dir, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { it << z.getInputStream(e) }
            }
        }
    }
}
int onCp = 0
aars.each { a ->
    def classes = new File(root, a.groupId + '__' + a.artifactId + '/classes.jar')
    if (classes.exists()) {          // Kotlin-multiplatform "root" AARs carry no classes.jar
        a.file = classes
        a.artifactHandler = onClasspath
        onCp++
    }
}
log.info("aars: ${onCp} AAR classes.jar files on the classpath" + (fresh ? ", ${aars.size()} AARs unpacked into ${root}" : ''))
if (!fresh) return

// ---- resource rewrite for Debian's aapt (only for freshly unpacked AARs) ----
def frameworkRes = project.properties['framework.res']
Set<String> fwAttrs = [] as Set
def dump = ['aapt', 'dump', 'resources', frameworkRes].execute()
dump.inputStream.eachLine { l -> def m = l =~ /android:attr\/(\w+)/; if (m.find()) fwAttrs << m.group(1) }
dump.waitFor()

Map<String, String> macros = [:]
root.eachDir { d ->
    def res = new File(d, 'res')
    if (!res.isDirectory()) return
    res.eachDir { q -> if (q.name =~ /-v3\d(\b|-|$)/) q.deleteDir() }
    res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v }
        }
    }
}
root.eachDir { d ->
    def res = new File(d, 'res')
    if (!res.isDirectory()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def s = f.getText('UTF-8'), t = s
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/, '<attr name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%p?)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> fwAttrs.contains(n) ? all : "<attr name=\"android_${n}\" format=\"float|integer|reference|color|dimension|boolean|string|fraction\"/>" }
        } else if (f.parentFile.name.startsWith('layout')) {
            t = t.replaceAll(/"@id\//, '"@+id/')
        }
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        if (t != s) f.setText(t, 'UTF-8')
    }
}
stamp.text = wanted
log.info("aars: rewrote resources for aapt (${macros.size()} macros inlined, ${fwAttrs.size()} framework attrs known)")
