// Links src/main/res with the AARs' resources through Debian's aapt: R classes for the app and for every
// AAR package into target/generated-sources/r, the resource apk for Robolectric's binary resource mode
// (target/resources.ap_), and Robolectric's test_config.properties pointing at both.
def target = project.build.directory
def base = project.basedir
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def rDir = new File(project.properties['r.sources'])
def apk = new File(target, 'resources.ap_')
def libs = new File(target, 'aar-res/packages.txt').readLines().findAll { it }.collect { it.split(' ', 2) as List }
def resDirs = [new File(base, 'src/main/res')]
// exoplayer2-ui's attributes clash with media3-ui's, whose views the running screens use
def unlinked = ['com.google.android.exoplayer2.ui']
libs.findAll { !(it[0] in unlinked) }.each { pkg, dir -> def r = new File(dir, 'res'); if (r.isDirectory()) resDirs << AarRes.sanitized(r, new File(target, 'aar-res-linkable/' + pkg)) }
def packages = libs.collect { it[0] }.unique().findAll { it != 'com.rendaro.wingsforlifeworldrun' }
rDir.deleteDir(); rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', frameworkRes, '-J', rDir.path, '-F', apk.path, '--extra-packages', packages.join(':')]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.consumeProcessOutput(out, err)
if (proc.waitFor() != 0) {
  throw new RuntimeException("aapt failed:\n" + err.toString().readLines().take(60).join('\n'))
}
project.addCompileSourceRoot(rDir.path)
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.path}\n" +
           "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
           (assets.isDirectory() ? "android_merged_assets=${assets.path}\n" : '') +
           "android_custom_package=com.rendaro.wingsforlifeworldrun\n"
log.info("resources: linked ${resDirs.size()} res folders, R for ${packages.size() + 1} packages")

class AarRes {
  // aapt 1 predates some framework attributes and resource kinds that newer AARs use; drop those
  // entries from a copy of the AAR's res so that the rest links.
  static File sanitized(File res, File dest) {
    dest.deleteDir()
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
      if (f.parentFile.name.startsWith('values')) {
        (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
      }
    }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
      def rel = res.toPath().relativize(f.toPath())
      def qual = rel.getName(0).toString()
      if (AarRes.tooNew(qual)) return
      def out = dest.toPath().resolve(rel).toFile()
      out.parentFile.mkdirs()
      if (f.name.endsWith('.xml')) {
        def xml = AarRes.clean(f.text)
        // macros (aapt2 only) stand for their values; aapt 1 needs ids declared with @+id before use
        for (int i = 0; i < 3 && xml.contains('@macro/'); i++) {
          xml = xml.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.get(n, all) }
        }
        if (!qual.startsWith('values')) xml = xml.replace('"@id/', '"@+id/')
        out.text = xml
      } else out.bytes = f.bytes
    }
    return dest
  }
  static boolean tooNew(String qualifiers) {
    def m = qualifiers =~ /-v(\d+)/
    return m.find() && m.group(1).toInteger() > 29
  }
  static String clean(String xml) {
    return xml.replaceAll(/(?s)<attr[^>]*name="android:(lStar|[a-zA-Z]+Ttf)"[^>]*\/>/, '')
              .replaceAll(/\s(android|app):lStar="[^"]*"/, '')
              .replaceAll(/(?s)<macro[^>]*>.*?<\/macro>/, '')
              .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
              .replaceAll(/<dimen name="([^"]+)">([0-9.]+)<\/dimen>/, '<item name="$1" type="dimen" format="float">$2</item>')
              .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
              .replaceAll(/(?s)<font name="([^"]+)">(.*?)<\/font>/, '<item type="font" name="$1">$2</item>')
              .replaceAll(/(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")/, '$1$2')
  }
}
