// Links src/main/res with the AARs' resources through Debian's aapt: the app's R (all merged resources)
// into target/generated-sources/r, and for each AAR package an R with just the symbols of its R.txt, as
// Android's build makes them; the resource apk for Robolectric's binary resource mode (target/resources.ap_),
// and Robolectric's test_config.properties pointing at it.
def target = project.build.directory
def base = project.basedir
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def appPackage = 'com.rendaro.wingsforlifeworldrun'
// the project's own packages whose code names an R of its own package: they get the app's R too
def ownPackages = ['com.rendaro.wingsforlifeworldrun.view', 'com.rendaro.wingsforlifeworldrun.domain', 'zendesk.messaging']
def rDir = new File(project.properties['r.sources'])
def apk = new File(target, 'resources.ap_')
def symbols = new File(target, 'r-symbols')
def libs = new File(target, 'aar-res/packages.txt').readLines().findAll { it }.collect { it.split(' ', 2) as List }
def resDirs = [new File(base, 'src/main/res')]
// exoplayer2-ui's attributes clash with media3-ui's, whose views the running screens use
def unlinked = ['com.google.android.exoplayer2.ui']
libs.findAll { !(it[0] in unlinked) }.each { pkg, dir -> def r = new File(dir, 'res'); if (r.isDirectory()) resDirs << AarRes.sanitized(r, new File(target, 'aar-res-linkable/' + pkg)) }
rDir.deleteDir(); rDir.mkdirs(); symbols.deleteDir(); symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', frameworkRes, '-J', rDir.path, '-F', apk.path, '--output-text-symbols', symbols.path,
           '--extra-packages', ownPackages.join(':')]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.consumeProcessOutput(out, err)
if (proc.waitFor() != 0) {
  throw new RuntimeException("aapt failed:\n" + err.toString().readLines().take(60).join('\n'))
}
// library R classes: the AAR's own symbols, with the ids of the linked table
def table = [:]
new File(symbols, 'R.txt').eachLine { line ->
  def p = line.split(' ', 4)
  if (p.length == 4) table[p[1] + ' ' + p[2]] = p
}
def done = ([appPackage] + ownPackages) as Set
libs.each { pkg, dir ->
  def rtxt = new File(dir, 'R.txt')
  if (!done.add(pkg) || !rtxt.isFile()) return
  def byType = new TreeMap()
  rtxt.eachLine { line ->
    def p = line.split(' ', 4)
    if (p.length == 4 && table.containsKey(p[1] + ' ' + p[2])) {
      def t = table[p[1] + ' ' + p[2]]
      byType.computeIfAbsent(p[1]) { [] } << "    public static ${t[0]} ${t[2]} = ${t[0] == 'int[]' ? 'new int[]' : ''}${t[3]};"
    }
  }
  def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
  byType.each { type, fields -> src << "  public static final class ${type} {\n" << fields.join('\n') << "\n  }\n" }
  src << "}\n"
  def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
  f.parentFile.mkdirs()
  f.text = src.toString()
}
project.addCompileSourceRoot(rDir.path)
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.path}\n" +
           "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
           (assets.isDirectory() ? "android_merged_assets=${assets.path}\n" : '') +
           "android_custom_package=${appPackage}\n"
log.info("resources: linked ${resDirs.size()} res folders, R for ${done.size()} packages")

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
