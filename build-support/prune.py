#!/usr/bin/env python3
"""Runs the build and adds each source file that fails to compile to excluded-sources.txt, until the
build is green. Usage (from the project's root): build-support/prune.py [max-rounds]"""
import re, subprocess, sys, os

LIST = 'build-support/excluded-sources.txt'
KEPT = os.path.abspath('target/kept-src') + '/'
KT = re.compile(r'^\[ERROR\] (?:e: )?file://(\S+?\.kt):\d+:\d+ ')
JAVA = re.compile(r'^\[ERROR\] (\S+?\.java):\[\d+,\d+\] ')

def failing(log):
    bad = set()
    for line in log.splitlines():
        m = KT.match(line) or JAVA.match(line)
        if m and m.group(1).startswith(KEPT):
            bad.add(m.group(1)[len(KEPT):])
    return bad

rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 50
for r in range(rounds):
    proc = subprocess.run(['mvn', '-B', '-ntp', '-o', 'compile'], capture_output=True, text=True)
    open('target/prune-last.log', 'w').write(proc.stdout)
    if proc.returncode == 0:
        print(f'round {r}: green'); break
    bad = failing(proc.stdout)
    if not bad:
        print(proc.stdout[-3000:]); sys.exit(1)
    with open(LIST, 'a') as f:
        for p in sorted(bad):
            f.write(p + '\n')
    print(f'round {r}: excluded {len(bad)} more', flush=True)
