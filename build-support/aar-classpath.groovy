// Puts each AAR dependency's classes.jar (and libs/*.jar) on the class path, and unpacks its res/ and
// R.txt and manifest package for resources.groovy (target/aar-res/<n>/, target/aar-res/packages.txt).
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.jar.JarOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact

def outDir = new File(project.build.directory, 'aar-classes')
def resDir = new File(project.build.directory, 'aar-res')
outDir.mkdirs(); resDir.mkdirs()
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.setExtension('jar'); jarHandler.setLanguage('java'); jarHandler.setAddedToClasspath(true)
def extras = []
def packages = []
// Classes of served AARs that can't run without Google Play services' map renderer; stubs/ holds stand-ins of the same
// names, and the AAR's classes.jar goes on the class path without them (with their nested classes).
def replaced = [
  'com.google.android.gms/play-services-maps': ['GoogleMap', 'CameraUpdate', 'CameraUpdateFactory', 'Projection', 'MapsInitializer',
    'model/BitmapDescriptor', 'model/BitmapDescriptorFactory', 'model/Marker'].collect { 'com/google/android/gms/maps/' + it },
  'com.google.maps.android/android-maps-utils': ['clustering/ClusterManager', 'clustering/view/ClusterRenderer'].collect { 'com/google/maps/android/' + it },
]
for (a in project.artifacts) {
  File f = a.file
  if (f == null || !f.name.endsWith('.aar')) continue
  String key = "${a.groupId}/${a.artifactId}-${a.version}"
  File dest = new File(outDir, "${key}.jar")
  File libRes = new File(resDir, key)
  dest.parentFile.mkdirs()
  def zf = new ZipFile(f)
  // a target made before R.txt was unpacked gets the AAR unpacked again
  boolean fresh = !dest.exists() || dest.lastModified() < f.lastModified() ||
                  (zf.getEntry('R.txt') != null && !new File(libRes, 'R.txt').exists())
  def dropped = replaced["${a.groupId}/${a.artifactId}"]
  boolean unfiltered = dropped && dest.exists() && new ZipFile(dest).withCloseable { j -> j.getEntry(dropped[0] + '.class') != null }
  try {
    if (fresh || unfiltered) {
      def e = zf.getEntry('classes.jar')
      if (e != null && dropped) {
        new ZipInputStream(zf.getInputStream(e)).withCloseable { zin ->
          new JarOutputStream(new FileOutputStream(dest)).withCloseable { out ->
            for (def en = zin.nextEntry; en != null; en = zin.nextEntry) {
              if (dropped.any { en.name == it + '.class' || en.name.startsWith(it + '$') }) continue
              out.putNextEntry(new ZipEntry(en.name)); out << zin; out.closeEntry()
            }
          }
        }
      } else if (e != null) { dest.withOutputStream { os -> os << zf.getInputStream(e) } }
      else { new JarOutputStream(new FileOutputStream(dest)).close() }
    }
    if (fresh) {
      libRes.deleteDir()
      zf.entries().each { en ->
        if ((en.name.startsWith('res/') && !en.isDirectory()) || en.name == 'R.txt') {
          File r = new File(libRes, en.name)
          r.parentFile.mkdirs()
          r.withOutputStream { os -> os << zf.getInputStream(en) }
        }
      }
    }
    zf.entries().each { en ->
      if (en.name.startsWith('libs/') && en.name.endsWith('.jar')) {
        File lib = new File(outDir, "${key}-libs-" + en.name.substring(5))
        if (fresh) lib.withOutputStream { os -> os << zf.getInputStream(en) }
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + en.name.substring(5).replace('.jar', ''), a.version, a.scope, 'jar', null, jarHandler)
        x.setFile(lib)
        extras << x
      }
    }
    def m = zf.getEntry('AndroidManifest.xml')
    if (m != null) {
      def pkg = (zf.getInputStream(m).text =~ /package="([^"]+)"/)
      if (pkg.find()) packages << "${pkg.group(1)} ${libRes.path}"
    }
  } finally { zf.close() }
  a.setArtifactHandler(jarHandler)
  a.setFile(dest)
}
project.artifacts.addAll(extras)
new File(resDir, 'packages.txt').text = packages.join('\n') + '\n'
log.info("aar-classpath: ${packages.size()} AARs on the class path, ${extras.size()} libs/ jars")
